/*
 * Feeds in-memory contacts to DuplicateNameTask and DuplicateNumberTask and checks the groups they
 * collect. The assertions show that DuplicateNameTask groups contacts sharing a normalized number,
 * while DuplicateNumberTask groups contacts whose first and last names match once spaces are
 * removed. Each task adds its groups to the set inside a Ref.ObjectRef and writes them to the
 * database, so each one runs on a worker thread against an empty database.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;

import app.contact.duplicate.DuplicateNameTask;
import app.contact.duplicate.DuplicateNumberTask;

import com.ralrovo.duplicatecontact.db.ContactsDatabase;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What counts as the same number and the same name when the scan groups duplicates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ContactScanRepositoryTest.DataTestApp.class)
public class DuplicateRulesTest {

    @Before
    public void setUp() {
        // Clearing the static instance before and after each test keeps groups written by one test
        // out of the next.
        ContactsDatabase.INSTANCE = null;
    }

    @After
    public void tearDown() {
        ContactsDatabase.INSTANCE = null;
    }

    /**
     * Each normalized number is also used as the number's value. The contact id is passed a second
     * time further down the argument list.
     */
    private static Contact contact(int id, String first, String last, String... normalizedNumbers) {
        ArrayList<PhoneNumber> numbers = new ArrayList<>();
        for (String number : normalizedNumbers) {
            numbers.add(new PhoneNumber(number, 2, "", number));
        }
        return new Contact(id, "", first, "", last, "", "", "", numbers, new ArrayList<>(), new ArrayList<>(),
                "Phone", id, "", null, new ArrayList<>(), "vnd.android.cursor.item/name");
    }

    /** Runs the task off the main thread (it writes its groups to the database) and returns them. */
    private static HashSet<?> run(Runnable task, Ref.ObjectRef<HashSet<?>> found) throws Exception {
        // Each call gets its own executor. get() blocks until the task finishes and rethrows
        // anything it threw.
        Executors.newSingleThreadExecutor().submit(task).get();
        return found.element;
    }

    @Test
    public void sameNumberMatchesAnyOfTheNumbersAndNeverABlankOne() throws Exception {
        // Contacts 1 and 2 share 5550100, even though contact 1 also has a second number. Contacts
        // 3 and 4 share only a blank number, and contact 5 matches nobody.
        ArrayList<Contact> contacts = new ArrayList<>(Arrays.asList(
                contact(1, "Ann", "Lee", "5550100", "5550199"),
                contact(2, "Bob", "Ray", "5550100"),
                contact(3, "Cy", "Oz", ""),
                contact(4, "Di", "Ng", ""),
                contact(5, "Ed", "Po", "5550300")));
        Ref.ObjectRef<HashSet<?>> found = new Ref.ObjectRef<>();
        found.element = new HashSet<>();

        HashSet<?> groups = run(() -> new DuplicateNameTask(contacts, found).invoke(), found);

        assertEquals(1, groups.size());
        DupliByNameContact group = (DupliByNameContact) groups.iterator().next();
        // The group's phoneNumbers value is the single shared number.
        assertEquals("5550100", group.phoneNumbers);
        assertEquals(Arrays.asList(1, 2), group.ids);
    }

    @Test
    public void sameNameIgnoresSpacesAndNeverGroupsBlankNames() throws Exception {
        // "Ann"+"Lee" and "Ann Lee"+"" both become "AnnLee". The blank and single-space names are
        // not grouped, and "AnnLeer" does not match.
        ArrayList<Contact> contacts = new ArrayList<>(Arrays.asList(
                contact(1, "Ann", "Lee", "5550100"),
                contact(2, "Ann Lee", "", "5550200"),
                contact(3, "", "", "5550300"),
                contact(4, " ", "", "5550400"),
                contact(5, "Ann", "Leer", "5550500")));
        Ref.ObjectRef<HashSet<?>> found = new Ref.ObjectRef<>();
        found.element = new HashSet<>();

        HashSet<?> groups = run(() -> new DuplicateNumberTask(contacts, found).invoke(), found);

        assertEquals(1, groups.size());
        DupliByNumberContact group = (DupliByNumberContact) groups.iterator().next();
        assertEquals("AnnLee", group.name);
        assertEquals(Arrays.asList(1, 2), group.ids);
        // This group lists each member's number in id order.
        assertEquals(Arrays.asList("5550100", "5550200"), group.phoneNumbers);
    }

    @Test
    public void aContactAloneWithOneNumberTwiceIsNoGroupAndAGroupWithoutAPhotoIsKept() throws Exception {
        Ref.ObjectRef<HashSet<?>> found = new Ref.ObjectRef<>();
        found.element = new HashSet<>();
        ArrayList<Contact> alone = new ArrayList<>(Arrays.asList(contact(1, "Ann", "Lee", "5550100", "5550100")));
        // A contact whose one number appears twice does not form a group with itself. The set
        // stays empty, so it can be reused below.
        assertEquals(0, run(() -> new DuplicateNameTask(alone, found).invoke(), found).size());

        ArrayList<Contact> noPhoto = new ArrayList<>(Arrays.asList(contact(1, "Ann", "Lee", "5550100"), contact(2, "Ann", "Lee", "5550100")));
        noPhoto.get(1).imageUri = null;
        assertEquals(1, run(() -> new DuplicateNameTask(noPhoto, found).invoke(), found).size());
        found.element = new HashSet<>();
        // The set is reset so the count reflects only this task. A member with a null imageUri is
        // still grouped.
        assertEquals(1, run(() -> new DuplicateNumberTask(noPhoto, found).invoke(), found).size());
    }
}
