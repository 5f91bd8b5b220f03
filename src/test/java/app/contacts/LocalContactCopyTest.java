/*
 * Saves one fully populated contact through ContactRepository into the local contacts table and
 * reads it back by id. The check covers the names, nickname, first normalized number, email and
 * first event.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.contacts.data.ContactRepository;

import com.ralrovo.duplicatecontact.db.ContactsDatabase;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.Email;
import com.ralrovo.duplicatecontact.model.data.local.Event;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local copy of a device contact (table contacts) keeps every field it is read back with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalContactCopyTest {

    @Test
    public void aSavedContactReadsBackWithAllItsFields() throws Exception {
        // The static database instance survives between Robolectric tests, so it is cleared to
        // start from an empty table.
        ContactsDatabase.INSTANCE = null;
        ContactRepository repository = new ContactRepository(RuntimeEnvironment.getApplication());
        Contact contact = new Contact(42, "Dr", "Ann", "B", "Lee", "Jr", "Annie", "",
                new ArrayList<>(Arrays.asList(new PhoneNumber("555 0100", 2, "", "5550100"))),
                new ArrayList<>(Arrays.asList(new Email("ann@example.com", 1, ""))),
                new ArrayList<>(Arrays.asList(new Event("1990-01-02", 3))),
                "Phone", 0, "", null, new ArrayList<>(), "vnd.android.cursor.item/name");
        // Both database calls run on this background thread instead of the test thread. get()
        // waits for each result and rethrows any failure.
        ExecutorService background = Executors.newSingleThreadExecutor();

        assertTrue(background.submit(() -> repository.saveContact(contact)).get());
        Contact back = background.submit(() -> repository.getContact(42)).get();
        background.shutdown();

        assertEquals(42, back.id);
        // The full name joins prefix, given, middle, family name and suffix with single spaces.
        // The nickname is left out.
        assertEquals("Dr Ann B Lee Jr", back.getFullName());
        assertEquals("Annie", back.nickname);
        assertEquals("5550100", back.phoneNumbers.get(0).normalizedNumber);
        // After the round trip, email is the address of the one Email entry.
        assertEquals("ann@example.com", back.email);
        assertEquals("1990-01-02", back.events.get(0).value);
    }
}
