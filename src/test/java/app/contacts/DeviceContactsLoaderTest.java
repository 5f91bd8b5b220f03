/*
 * Drives ContactLoader and its task classes directly against a fresh fake contacts provider to
 * check what each one reads from or removes from the device. Most tasks hand their list to the
 * collect function, which appends it to received, so assertions read names in the order they were
 * delivered. Some tasks deliver through the main looper and need an idle first; the tasks for no
 * number and no name are checked right after invoke. The last two tests delete contacts and check
 * which raw contact ids remain.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.contact.duplicate.ContactSource;
import app.contacts.data.ContactsWithoutNameTask;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactMostContactedLoader;
import app.contacts.data.ContactsWithoutNumberTask;
import app.contacts.data.ContactUpdateAction;
import app.contacts.data.ContactsFetchTask;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device side of the data layer: ContactLoader and its tasks over the contacts provider stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceContactsLoaderTest {
    private ContactLoader loader;
    private final ArrayList<Contact> received = new ArrayList<>();
    /**
     * This is a Kotlin function value, so it must return Unit.INSTANCE. It only accumulates
     * results, so tests that call several tasks clear received in between.
     */
    private final Function1<ArrayList<Contact>, Unit> collect = contacts -> {
        received.addAll(contacts);
        return Unit.INSTANCE;
    };

    @Before
    public void setUp() {
        DeviceContacts.install();
        loader = new ContactLoader(RuntimeEnvironment.getApplication());
    }

    private List<String> receivedNames() {
        List<String> names = new ArrayList<>();
        for (Contact contact : received) {
            names.add(contact.getName());
        }
        return names;
    }

    @Test
    public void loadsEveryDeviceContactWithItsNumbersSorted() {
        DeviceContacts.add("Zoe Ray", "555 0100", "555 0101");
        int ann = DeviceContacts.add("Ann Lee", "555-0200");
        DeviceContacts.addEmail(ann, "ann@example.com");

        new ContactsFetchTask(loader, false, new HashSet<String>(), collect).invoke();
        shadowOf(Looper.getMainLooper()).idle();

        // Zoe is inserted first but comes back second, so the result is sorted by name. "555-0200"
        // comes back normalized to its digits, "5550200".
        assertEquals(Arrays.asList("Ann Lee", "Zoe Ray"), receivedNames());
        assertEquals("5550200", received.get(0).phoneNumbers.get(0).normalizedNumber);
        assertEquals("ann@example.com", received.get(0).email);
        assertEquals(2, received.get(1).phoneNumbers.size());
    }

    @Test
    public void leavesOutTheIgnoredSource() {
        DeviceContacts.add("Ann Lee", "1");
        DeviceContacts.addIn("work@example.com", "com.example.work", "Bob Work", "2");
        // An ignored source is written as "accountName:accountType".
        HashSet<String> ignored = new HashSet<>(Arrays.asList("work@example.com:com.example.work"));

        new ContactsFetchTask(loader, true, ignored, collect).invoke();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Ann Lee"), receivedNames());
        // After the call, the loader's names field holds only the account that was kept.
        assertEquals(Arrays.asList(DeviceContacts.ACCOUNT_NAME), loader.names);
    }

    @Test
    public void listsTheAccountsHoldingContacts() {
        DeviceContacts.add("Ann Lee", "1");
        DeviceContacts.addIn("work@example.com", "com.example.work", "Bob Work", "2");

        HashSet<ContactSource> sources = loader.getDeviceContactSources();

        // Each source here is built from the account name, the account type, and the account name
        // again, and is compared by HashSet equality.
        assertEquals(new HashSet<>(Arrays.asList(
                new ContactSource(DeviceContacts.ACCOUNT_NAME, DeviceContacts.ACCOUNT_TYPE, DeviceContacts.ACCOUNT_NAME),
                new ContactSource("work@example.com", "com.example.work", "work@example.com"))), sources);
    }

    @Test
    public void contactedAndNeverContactedLists() {
        int often = DeviceContacts.add("Ann Often", "1");
        DeviceContacts.add("Bob Never", "2");
        DeviceContacts.setTimesContacted(often, 7);

        new ContactMostContactedLoader(loader, false, new HashSet<String>(), collect).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        // With false and an empty ignored set, both contacts come back, ordered by name.
        assertEquals(Arrays.asList("Ann Often", "Bob Never"), receivedNames());

        received.clear();
        // With true and a null set, only the contact that was never contacted comes back.
        new ContactMostContactedLoader(loader, true, null, collect).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Bob Never"), receivedNames());
    }

    @Test
    public void onlyContactsWithNumbersWhenTheSettingIsOnAndNoSourceIsExcluded() {
        DeviceContacts.add("Ann Lee", "1");
        DeviceContacts.add("Cy Mail");
        // commit() writes the setting synchronously, so it is in place before the task reads it.
        app.contacts.data.Config.newInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putBoolean("show_only_contacts_with_numbers", true).commit();

        new ContactMostContactedLoader(loader, false, null, collect).invoke();
        shadowOf(Looper.getMainLooper()).idle();

        // With the setting on and a null ignored set, Cy Mail, who has no number, is left out.
        assertEquals(Arrays.asList("Ann Lee"), receivedNames());
    }

    @Test
    public void contactsWithoutNumberAndWithoutName() {
        DeviceContacts.add("Ann Lee", "1");
        int noNumber = DeviceContacts.add("Cy Mail");
        DeviceContacts.addEmail(noNumber, "cy@example.com");
        DeviceContacts.add(null, "555");

        new ContactsWithoutNumberTask(loader, new HashSet<String>(), false, collect).invoke();
        // No looper idle is needed here, because these two tasks have already delivered by the
        // time invoke returns.
        assertEquals(Arrays.asList("Cy Mail"), receivedNames());

        received.clear();
        new ContactsWithoutNameTask(loader, new HashSet<String>(), collect).invoke();
        assertEquals(1, received.size());
        // The number keeps its raw value "555".
        assertEquals("555", received.get(0).phoneNumbers.get(0).value);
    }

    @Test
    public void deletingAContactRemovesOnlyItFromTheDevice() {
        int ann = DeviceContacts.add("Ann Lee", "1");
        int bob = DeviceContacts.add("Bob Ray", "2");
        // Only the id and names are real values here. The id is what selects the raw contact to
        // delete.
        Contact contact = new Contact(ann, "", "Ann", "", "Lee", "", "", "", new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), "", 0, "", null, new ArrayList<>(), "vnd.android.cursor.item/name");

        assertTrue(loader.saveContacts(new ArrayList<>(Arrays.asList(contact))));

        assertEquals(Arrays.asList(bob), DeviceContacts.ids());
    }

    @Test
    public void mergeDeletesTheContactWithItsSameNamedClonesOnly() throws Exception {
        int first = DeviceContacts.add("Ann Lee", "1");
        DeviceContacts.add("ann lee", "2");
        int other = DeviceContacts.add("Bob Ray", "1");
        int nameless = DeviceContacts.add(null, "3");
        Contact contact = new Contact(first, "", "Ann", "", "Lee", "", "", "", new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), "", 0, "", null, new ArrayList<>(), "vnd.android.cursor.item/name");
        CountDownLatch done = new CountDownLatch(1);

        // The callback may run on another thread, so a latch with a 10-second limit stands in for
        // idling the looper. The deleted flag is not checked.
        new ContactUpdateAction(loader, true, contact, (Function1<Boolean, Unit>) deleted -> {
            done.countDown();
            return Unit.INSTANCE;
        }).invoke();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The lower-case "ann lee" is removed with the first contact. Bob, who has the same number
        // "1", and the nameless contact both remain.
        assertEquals(Arrays.asList(other, nameless), DeviceContacts.ids());
    }
}
