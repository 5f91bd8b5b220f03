/*
 * Runs the app's contact scan against a fake contacts provider filled with six device contacts,
 * then checks the seven local tables the scan fills. Each case has a particular contact: two
 * spellings of one name, two formats of one number, a contact without a number, one without a
 * name, and one that has been contacted. ContactUseCase delivers its callbacks on the main
 * dispatcher, so the test has to keep idling the main looper. Repository reads go through a single
 * worker thread. Each test first needs scan(), which blocks until every table holds the expected
 * row count, before it reads, deletes from or merges the results.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.contact.duplicate.Contact2;
import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.duplicate.RepositoryScope;
import app.contact.provider.ContactUseCase;
import app.contact.provider.DeleteByNameJob;
import app.contacts.callback.listeners.DuplicateByNameCallback;
import app.contacts.repository.LocalContactRepository;
import app.net.result.ErrorDetails;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.db.ContactsDatabase;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The scan through ContactUseCase over the contacts provider stand-in: the seven tables it fills,
 * reading them back, deleting groups, and the merge on the device side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ContactScanRepositoryTest.DataTestApp.class)
public class ContactScanRepositoryTest {

    /** The manifest's application without the ad and injection start-up. */
    public static class DataTestApp extends AppApplication {
        /**
         * Only the static instance field is set, and the superclass's onCreate is never called, so
         * none of its start-up work runs in these tests.
         */
        @Override
        public void onCreate() {
            instance = this;
        }
    }

    /**
     * This is one thread that all repository reads and clears go through, so database access stays
     * off the test thread. tearDown shuts it down.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private LocalContactRepository repository;
    private ContactUseCase useCase;
    /**
     * These are the raw contact ids returned by DeviceContacts.add. The assertions compare table
     * rows against them.
     */
    private int ann1, ann2, bob, carl, noNumber, noName;

    @Before
    public void setUp() {
        // The static database instance outlives a Robolectric test, so clearing it here gives each
        // test an empty local database.
        ContactsDatabase.INSTANCE = null;
        DeviceContacts.install();
        ann1 = DeviceContacts.add("Ann Lee", "555-0101");
        // The second space makes this name differ from "Ann Lee" only in whitespace. Its number
        // also differs, so the pair should form the one group by name.
        ann2 = DeviceContacts.add("Ann  Lee", "555 0102");
        bob = DeviceContacts.add("Bob Ray", "555 0300");
        // "555 0300" and "(555) 0300" differ only in formatting, so these two contacts should form
        // the one group by number.
        carl = DeviceContacts.add("Carl Ito", "(555) 0300");
        noNumber = DeviceContacts.add("Dan Fox");
        DeviceContacts.addEmail(noNumber, "dan@example.com");
        noName = DeviceContacts.add(null, "555 0900");
        // Bob becomes the only contacted contact. That is why he is missing from the unused table,
        // which should hold 4 rows and not 5.
        DeviceContacts.setTimesContacted(bob, 5);
        repository = new LocalContactRepository(new RepositoryScope());
        // Passing the main dispatcher means results come back on the main looper. They arrive only
        // when a test idles that looper.
        useCase = new ContactUseCase(repository, Dispatchers.getMain());
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        ContactsDatabase.INSTANCE = null;
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return worker.submit(call).get();
    }

    /** Runs the use case's scan and waits until every background load has written its table. */
    private void scan() throws Exception {
        // Both wait loops share one 20-second deadline. The first loop waits for onContactsLoaded,
        // and the second waits for the background table writes to finish.
        ContactsCallbackStub callback = new ContactsCallbackStub();
        useCase.getContacts(callback);
        long end = System.currentTimeMillis() + 20000;
        while (!callback.answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The scan is done once the tables hold these counts: 6 contacts, one group by number,
            // one group by name, 1 contact without a number, 1 without a name, 5 named contacts
            // under most contacted, and the 4 named contacts other than Bob under unused.
            boolean done = onWorker(() -> repository.getContacts().size() == 6
                    && repository.getDupliByNameContacts().size() == 1
                    && repository.getDupliByNumberContacts().size() == 1
                    && repository.getNoNumberContacts().size() == 1
                    && repository.getNoNameContacts().size() == 1
                    && repository.getMostContactedContacts().size() == 5
                    && repository.getUnusedContacts().size() == 4);
            if (done) {
                // The short pause and one more idle let any callbacks still queued run before the
                // test body starts.
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the scan did not fill the tables");
    }

    /**
     * The ids are sorted on a copy, so the assertions don't depend on the order a table returns,
     * and the original list is left unchanged.
     */
    private static List<Integer> sorted(List<Integer> ids) {
        ArrayList<Integer> copy = new ArrayList<>(ids);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void scanFillsEachTableWithTheRightRows() throws Exception {
        scan();

        DupliByNameContact sameNumber = onWorker(() -> repository.getDupliByNameContacts()).get(0);
        // DupliByNameContact is the table that holds the shared-number group of Bob and Carl.
        assertEquals(Arrays.asList(bob, carl), sorted(sameNumber.ids));
        // This reserved value is later passed as the row id to DeleteByNameJob.
        assertTrue(sameNumber.reserved > 0);

        DupliByNumberContact sameName = onWorker(() -> repository.getDupliByNumberContacts()).get(0);
        // DupliByNumberContact holds the same-name group. Its name "AnnLee" shows the spaces are
        // stripped, including the doubled one.
        assertEquals(Arrays.asList(ann1, ann2), sorted(sameName.ids));
        assertEquals("AnnLee", sameName.name);

        NoNumberContact withoutNumber = onWorker(() -> repository.getNoNumberContacts()).get(0);
        assertEquals(noNumber, withoutNumber.id);
        assertEquals("dan@example.com", withoutNumber.email);
        assertTrue(withoutNumber.count > 0);

        NoNameContact withoutName = onWorker(() -> repository.getNoNameContacts()).get(0);
        assertEquals(noName, withoutName.id);
        // For a contact with no name, the stored text is "Contact " followed by its raw number.
        assertEquals("Contact 555 0900", withoutName.number);

        // Most contacted lists every named contact; unused leaves out the one contacted.
        List<Integer> mostIds = new ArrayList<>();
        for (MostContactedContact contact : onWorker(() -> repository.getMostContactedContacts())) {
            mostIds.add(contact.id);
        }
        assertEquals(Arrays.asList(ann1, ann2, bob, carl, noNumber), sorted(mostIds));
        for (Contact2 unused : onWorker(() -> repository.getUnusedContacts())) {
            assertTrue(unused.id != bob);
        }
    }

    @Test
    public void aSecondScanReplacesTheResultRows() throws Exception {
        scan();
        // scan() waits for exactly one row per group table. If a second scan appended rows instead
        // of replacing them, the counts would reach 2 and scan() would hit its deadline and fail.
        scan();

        assertEquals(1, (int) onWorker(() -> repository.getDupliByNameContacts().size()));
        assertEquals(1, (int) onWorker(() -> repository.getNoNameContacts().size()));
    }

    @Test
    public void useCaseReadsTheByNameTableBack() throws Exception {
        scan();
        final ArrayList<DupliByNameContact> received = new ArrayList<>();
        // The error callback is left empty. If no result arrives within 10 seconds, received stays
        // empty and received.get(0) fails the test.
        useCase.getContactsFromDupliByNameTable(new DuplicateByNameCallback() {
            @Override
            public void onDuplicateByNameError(ErrorDetails errorDetails) {
            }

            @Override
            public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> duplicateItems) {
                received.addAll(duplicateItems);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(bob, carl), sorted(received.get(0).ids));
    }

    @Test
    public void deletesOneGroupThenAllGroups() throws Exception {
        scan();
        int rowId = onWorker(() -> repository.getDupliByNameContacts()).get(0).reserved;

        // The job runs to completion on the IO dispatcher, so the table is already empty when the
        // next line reads it. The other group table must be left untouched.
        BuildersKt.runBlocking(Dispatchers.getIO(), new DeleteByNameJob(useCase, rowId, null));
        assertEquals(0, (int) onWorker(() -> repository.getDupliByNameContacts().size()));
        assertEquals(1, (int) onWorker(() -> repository.getDupliByNumberContacts().size()));

        // The lambda returns null only so that it counts as a Callable.
        onWorker(() -> {
            repository.clearDupliByNumberContacts();
            return null;
        });
        assertEquals(0, (int) onWorker(() -> repository.getDupliByNumberContacts().size()));
    }

    @Test
    public void mergeDeletesTheDuplicatesOnTheDevice() throws Exception {
        scan();
        ArrayList<Contact> stored = onWorker(() -> repository.getContacts());
        ArrayList<Contact> duplicates = new ArrayList<>();
        for (Contact contact : stored) {
            // The test picks ann2 and carl from the stored copies, which are the second member of
            // each duplicate pair, and merges them.
            if (contact.id == ann2 || contact.id == carl) {
                duplicates.add(contact);
            }
        }

        useCase.mergeContact(duplicates);
        long end = System.currentTimeMillis() + 10000;
        // The wait only watches for Carl to leave the device. The final assertion also expects
        // ann2 to be gone, in the ascending id order that DeviceContacts.ids returns.
        while (DeviceContacts.ids().contains(carl) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList(ann1, bob, noNumber, noName), DeviceContacts.ids());
    }

    private static final class ContactsCallbackStub implements app.contacts.callback.listeners.ContactsCallback {
        boolean answered;

        @Override
        public void onContactsError(ErrorDetails errorDetails) {
            // This is thrown while the main looper is being idled inside scan(), so a failed scan
            // ends the test at once instead of only timing out.
            throw new AssertionError("scan failed: " + errorDetails.description);
        }

        @Override
        public void onContactsLoaded(ArrayList<Contact> contacts) {
            answered = true;
        }
    }
}
