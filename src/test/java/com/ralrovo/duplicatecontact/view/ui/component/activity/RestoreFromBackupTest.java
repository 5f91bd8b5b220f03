/*
 * Robolectric tests of restoring contacts from a backup. The first test exports the device
 * contacts to a VCF file with VcfExporter, deletes them all, opens the file from MyBackupsActivity
 * and restores them through the BkupRestoreActivity that this starts. The other tests open
 * BkupRestoreActivity directly with an IMPORTLIST of contacts, to check that an unchecked row is
 * skipped and that inserts run off the main thread and not at all once the screen has been left.
 * Restores run in the background, so the tests advance the main looper and poll with waitUntil
 * before reading the given names.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.givenNames;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.rawContactIds;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import app.contacts.DeviceContacts;
import app.contacts.data.ContactLoader;
import app.contacts.data.VcfExporter;
import app.stub.ContactsProviderStandIn;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: tapping a VCF backup in My backups restores its contacts. */
@RunWith(RobolectricTestRunner.class)
public class RestoreFromBackupTest {

    /**
     * Storage permissions are granted before each test, so the backup screens can open the VCF
     * file.
     */
    @Before
    public void setUp() {
        DeviceContacts.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void restoringAVcfBackupBringsTheDeletedContactsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceContacts.add("Ann", "5550101");
        DeviceContacts.add("Bob", "5550102");
        DeviceContacts.add("Cid", "5550103");
        SparseArray<Contact> loaded = new SparseArray<>();
        // The loaded contacts are copied in index order into the list form the exporter takes.
        ContactLoader.loadDeviceContacts(new ContactLoader(app), loaded, new HashSet<>());
        ArrayList<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < loaded.size(); i++) {
            contacts.add(loaded.valueAt(i));
        }
        File backup = new File(app.getFilesDir(), "contacts.vcf");
        AtomicReference<VcfExporter.ExportResult> result = new AtomicReference<>();
        // The result is asserted straight after export returns, so the test needs the callback to
        // have run by then; returning Unit satisfies the Kotlin function type.
        new VcfExporter().export(app, new FileOutputStream(backup), contacts, false, r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        assertEquals(VcfExporter.ExportResult.SUCCESSFUL, result.get());
        // A null selection deletes every raw contact, so the restore is the only way the names can
        // come back.
        app.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        assertEquals(0, rawContactIds().size());

        // One VCF path and no PDFs, so position 0 of the first page is that backup.
        Intent list = new Intent(app, MyBackupsActivity.class)
                .putStringArrayListExtra("vcfList", new ArrayList<>(Arrays.asList(backup.getPath())))
                .putStringArrayListExtra("pdfList", new ArrayList<>());
        MyBackupsActivity backups = Robolectric.buildActivity(MyBackupsActivity.class, list).setup().get();
        backups.pagerAdapter.firstPage.onItemClick(new View(backups), 0);
        // Opening the backup is asynchronous; peek waits without taking the intent, which get then
        // takes.
        waitUntil(() -> shadowOf(backups).peekNextStartedActivity() != null);
        Intent restore = shadowOf(backups).getNextStartedActivity();
        assertEquals(BkupRestoreActivity.class.getName(), restore.getComponent().getClassName());

        BkupRestoreActivity activity = Robolectric.buildActivity(BkupRestoreActivity.class, restore).setup().get();
        Button button = activity.findViewById(R.id.button_restore);
        // The restore label ends with the number of contacts read from the file, here three.
        assertEquals(activity.getString(R.string.restore_title) + "(3)", button.getText().toString());
        button.performClick();
        // Advancing the main looper three seconds lets delayed work posted by the restore run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(activity::isFinishing);

        assertEquals(new HashSet<>(Arrays.asList("Ann", "Bob", "Cid")), new HashSet<>(givenNames()));
    }

    /**
     * Two contacts are offered, Bob is unchecked, and only Ann may be inserted.
     */
    @Test
    public void anUncheckedContactIsNotRestored() {
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(new Contact(0, "", "Ann", "", "", "", "Ann", "", new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), "", 0, "", null, new ArrayList<>(), ""));
        contacts.add(new Contact(0, "", "Bob", "", "", "", "Bob", "", new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), "", 0, "", null, new ArrayList<>(), ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkupRestoreActivity.class)
                .putParcelableArrayListExtra("IMPORTLIST", contacts);
        BkupRestoreActivity activity = Robolectric.buildActivity(BkupRestoreActivity.class, intent).setup().get();
        // Bob's checked state is cleared and a click on his row is reported, after which the label
        // counts a single contact.
        activity.adapter.checkedStates.set(1, false);
        activity.onItemClick(null, 1);
        Button button = activity.findViewById(R.id.button_restore);
        assertEquals(activity.getString(R.string.restore_title) + "(1)", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(activity::isFinishing);
        assertEquals(Arrays.asList("Ann"), givenNames());
    }

    /** The contacts provider, noting whether an insert ran on the main thread. */
    public static class MainThreadNotingContacts extends ContactsProviderStandIn {
        /**
         * Null means no insert has happened yet; volatile because it is written on the inserting
         * thread and read by the test thread.
         */
        static volatile Boolean insertedOnMain;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert overwrites the flag, so it holds the thread of the latest insert.
            insertedOnMain = Looper.myLooper() == Looper.getMainLooper();
            return super.insert(uri, values);
        }
    }

    @Test
    public void aRestoreImportsOffTheMainThreadAndNotAfterTheScreenIsLeft() {
        // Registered under the contacts authority, so the restore's inserts reach this provider.
        Robolectric.setupContentProvider(MainThreadNotingContacts.class, ContactsContract.AUTHORITY);
        // The flag is static and survives between tests, so it is cleared first.
        MainThreadNotingContacts.insertedOnMain = null;
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(new Contact(0, "", "Ann", "", "", "", "Ann", "", new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), "", 0, "", null, new ArrayList<>(), ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkupRestoreActivity.class)
                .putParcelableArrayListExtra("IMPORTLIST", contacts);
        BkupRestoreActivity left = Robolectric.buildActivity(BkupRestoreActivity.class, intent).setup().get();
        left.findViewById(R.id.button_restore).performClick();
        // The screen is left right after the click; if the flag is still null after the idle, no
        // insert ran.
        left.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, MainThreadNotingContacts.insertedOnMain);

        // A second screen with the same intent is allowed to finish, and its insert must have run
        // on a thread other than main.
        BkupRestoreActivity activity = Robolectric.buildActivity(BkupRestoreActivity.class, intent).setup().get();
        activity.findViewById(R.id.button_restore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(activity::isFinishing);
        assertEquals(Boolean.FALSE, MainThreadNotingContacts.insertedOnMain);
        assertEquals(Arrays.asList("Ann"), givenNames());
    }
}
