/*
 * Checks two users of ContactUseCase against an in-memory ContactRepository:
 * DuplicateByNumberViewModel loading contacts for a list of ids, and MergeEventRelay passing the
 * main table on to a ContactsLoadCallback. Each test builds the use case with the main coroutine
 * dispatcher, so results arrive through the main looper and are seen only after waitFor idles it.
 * Tables is mutable state shared between a test and the use case. The second test replaces its
 * main list with null between two calls, turning a success into a failure.
 */
package app.merge.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.contact.duplicate.Contact2;
import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.provider.ContactUseCase;
import app.contacts.callback.listeners.ContactsLoadCallback;
import app.contacts.repository.ContactRepository;
import app.net.result.ErrorDetails;
import app.net.result.Result;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** View models over a real ContactUseCase (results on the main thread, as the app builds it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactViewModelsTest {

    /** Local tables held in memory; a null main table makes getContacts fail. */
    private static final class Tables implements ContactRepository {
        /**
         * Backs getContact; an id with no entry yields null, which is how the first test gets its
         * one missing contact.
         */
        final Map<Integer, Contact> byId = new HashMap<>();
        /**
         * Not final, so a test can set it to null after a first successful load.
         */
        ArrayList<Contact> main = new ArrayList<>();

        public ArrayList<Contact> getContacts() {
            if (main == null) throw new IllegalStateException("table missing");
            return main;
        }
        public ArrayList<DupliByNumberContact> getDupliByNumberContacts() { return new ArrayList<>(); }
        public ArrayList<DupliByNameContact> getDupliByNameContacts() { return new ArrayList<>(); }
        public ArrayList<MostContactedContact> getMostContactedContacts() { return new ArrayList<>(); }
        public ArrayList<NoNameContact> getNoNameContacts() { return new ArrayList<>(); }
        public ArrayList<NoNumberContact> getNoNumberContacts() { return new ArrayList<>(); }
        public ArrayList<Contact2> getUnusedContacts() { return new ArrayList<>(); }
        public Contact getContact(int contactId) { return byId.get(contactId); }
        public void deleteDupliByNameContact(int id) {}
        public void deleteDupliByNumberContact(int id) {}
        public void clearDupliByNameContacts() {}
        public void clearDupliByNumberContacts() {}
        public void clearAllTables() {}
        public void saveContacts(ArrayList<Contact> contact) {}
        /**
         * Returns null; no test here syncs.
         */
        public Result syncContacts() { return null; }
    }

    /**
     * Sets only the id and first name; every other text is empty and every list is new, so these
     * contacts differ only in those two values.
     */
    private static Contact contact(int id, String first) {
        return new Contact(id, "", first, "", "", "", "", "", new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), "", 0, "", null, new ArrayList<>(), "");
    }

    /**
     * Polls at most 300 times, sleeping 10 ms and then running pending main-looper work each
     * round. On timeout it returns quietly and leaves the assertions that follow to report the
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void selectedIdsLoadTheirContactsAndAMissingOneReportsAnError() throws Exception {
        Tables tables = new Tables();
        tables.byId.put(4, contact(4, "Ann"));
        tables.byId.put(9, contact(9, "Bob"));
        DuplicateByNumberViewModel viewModel = new DuplicateByNumberViewModel();
        viewModel.contactUseCase = new ContactUseCase(tables, Dispatchers.getMain());

        // Ids 4 and 9 are in byId and 77 is not, so two contacts and one error are expected.
        viewModel.loadContactsForSelectedIds(new ArrayList<>(Arrays.asList(4, 9, 77)));
        // All three conditions are awaited together, since the contacts and the error may be
        // posted separately.
        waitFor(() -> viewModel.contactsLiveData.getValue() != null
                && viewModel.contactsLiveData.getValue().size() == 2
                && viewModel.errorLiveData.getValue() != null);

        // Compared as a set, so the order in which contacts are delivered does not matter.
        HashSet<Integer> ids = new HashSet<>();
        for (Contact c : viewModel.contactsLiveData.getValue()) ids.add(c.id);
        assertEquals(new HashSet<>(Arrays.asList(4, 9)), ids);
        // The code the test expects when an id resolves to no contact.
        assertEquals(500, viewModel.errorLiveData.getValue().code);
    }

    @Test
    public void relayHandsMainTableOrItsFailureToTheContactCallback() throws Exception {
        Tables tables = new Tables();
        tables.main.add(contact(1, "Ann"));
        tables.main.add(contact(2, "Bob"));
        final ArrayList<Contact> loaded = new ArrayList<>();
        final ErrorDetails[] failed = new ErrorDetails[1];
        MergeEventRelay relay = new MergeEventRelay();
        relay.contactUseCase = new ContactUseCase(tables, Dispatchers.getMain());
        relay.contactCallback = new ContactsLoadCallback() {
            @Override public void onContactListError(ErrorDetails errorDetails) { failed[0] = errorDetails; }
            @Override public void onContactListLoaded(ArrayList<Contact> contacts) { loaded.addAll(contacts); }
        };

        // The relay passes itself as the listener; the callback set above is what the test
        // observes.
        relay.contactUseCase.getContactsFromMainTable(relay);
        waitFor(() -> loaded.size() == 2);
        assertEquals(2, loaded.size());
        assertNull(failed[0]);

        // Makes getContacts throw, so the same call now takes the failure path.
        tables.main = null;
        relay.contactUseCase.getContactsFromMainTable(relay);
        waitFor(() -> failed[0] != null);
        assertNotNull(failed[0]);
        // The exception's message is expected to reach the callback as the error description.
        assertEquals("table missing", failed[0].description);
    }
}
