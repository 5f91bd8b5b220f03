/*
 * Robolectric tests that drive the merge screen and the contact edit screen, then check the stored
 * results. The merge test builds a by-number group through LocalContactRepository, opens
 * MergeContactActivity on it and confirms the merge. The edit tests open EditContactActivity on
 * contacts loaded from the device store or from the app's own ContactRepository. The activities
 * and repositories do their work off the main thread, so the tests poll with waitUntil and read
 * repository state through offMain instead of asserting straight after a click.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.dataOf;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.givenNames;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.offMain;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.rawContactIds;
import static com.ralrovo.duplicatecontact.view.ui.component.activity.ActivitiesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.contact.duplicate.RepositoryScope;
import app.contacts.DeviceContacts;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactRepository;
import app.contacts.repository.LocalContactRepository;
import app.db.DatabaseProvider;
import app.db.dao.ContactDaoImpl;
import app.scan.adapter.listener.EditContactPhotoLambda;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: merging one group from the merge screen, and editing the kept contact. */
@RunWith(RobolectricTestRunner.class)
public class MergeAndEditTest {

    /**
     * Runs before every test, so each test's DeviceContacts.add calls and raw-contact lookups go
     * through the store that install prepares.
     */
    @Before
    public void setUp() {
        DeviceContacts.install();
    }

    @Test
    public void mergingAByNumberGroupLeavesOneContactAndDropsTheRow() {
        // two contacts with the very same name: the merge must keep one of them
        DeviceContacts.add("Ann Lee", "5550101");
        // Bob shares no name with the Ann Lee pair, so the merge must leave him alone; the final
        // name check expects him.
        DeviceContacts.add("Ann Lee", "5550102");
        DeviceContacts.add("Bob", "5550103");
        LocalContactRepository repository = new LocalContactRepository(new RepositoryScope());
        // offMain runs the call away from the main thread and, as the later lines use it, hands
        // back the call's result.
        offMain(repository::syncContacts);
        // Syncing finishes in the background, so this polls until exactly one group exists, the
        // one the merge screen is opened on.
        waitUntil(() -> offMain(() -> repository.getDupliByNumberContacts().size()) == 1);
        DupliByNumberContact group = offMain(repository::getDupliByNumberContacts).get(0);

        // The group is passed whole as previewContact, and its reserved value is passed as
        // contact_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergeContactActivity.class)
                .putExtra("from_page", 0).putExtra("contact_id", group.reserved).putExtra("previewContact", group);
        MergeContactActivity activity = Robolectric.buildActivity(MergeContactActivity.class, intent).setup().get();
        // The activity loads its contacts asynchronously; clicking merge before the single group
        // is present would have nothing to merge.
        waitUntil(() -> activity.contacts != null && activity.contacts.size() == 1);
        // Merge asks for confirmation first; only the dialog's positive button starts the merge.
        activity.findViewById(R.id.button_merge_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Three raw contacts go in and two must remain, so exactly one of the Ann Lee pair was
        // removed.
        waitUntil(() -> rawContactIds().size() == 2);
        waitUntil(() -> offMain(() -> repository.getDupliByNumberContacts().isEmpty()));
        // all contacts (the local copy) no longer lists the merged contact
        waitUntil(() -> offMain(() -> repository.getContacts().stream().noneMatch(c -> c.id == group.ids.get(1))));
        // A finished merge closes the screen.
        assertTrue(activity.isFinishing());
        try {
            Thread.sleep(500); // lets the merge's other background deletes finish
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test, so the name check never runs while deletes may
            // still be pending.
            throw new AssertionError(e);
        }
        // The names are compared as a set, so the size check is what catches a second surviving
        // Ann.
        List<String> names = givenNames();
        assertEquals(2, names.size());
        assertEquals(new HashSet<>(Arrays.asList("Ann", "Bob")), new HashSet<>(names));
    }

    /**
     * Opens the edit screen on two different device contacts and checks that saving writes the
     * picked name and two numbers into the first contact's data rows.
     */
    @Test
    public void anEditSavesThePickedNameAndBothNumbers() {
        int first = DeviceContacts.add("Ann", "5550101");
        int second = DeviceContacts.add("Annie", "5550102");
        // The SparseArray is keyed by raw contact id, which is why the ids returned by add can
        // look up both contacts.
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader.loadDeviceContacts(new ContactLoader(RuntimeEnvironment.getApplication()), contacts, new HashSet<>());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContactActivity.class)
                .putExtra("EDIT_CONTACT_ONE", contacts.get(first))
                .putExtra("EDIT_CONTACT_TWO", contacts.get(second))
                .putExtra("FROM_PAGE", 1);
        // setup drives the activity through create, start and resume, so its views are filled
        // before they are read.
        EditContactActivity activity = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_edit_name);
        // the second contact's name is offered first
        assertEquals("Annie", name.getText().toString());
        ((EditText) activity.findViewById(R.id.et_edit_number)).setText("5550101");
        // Add more reveals a second number field, which exists only after this click.
        activity.findViewById(R.id.button_add_more).performClick();
        ((EditText) activity.findViewById(R.id.et_edit_number_2)).setText("5550199");
        activity.findViewById(R.id.tv_save).performClick();

        // Saving finishes asynchronously, so the result code is checked only once the screen is
        // closing.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both checks read the rows of the first contact, so the edit is written into that contact
        // under the name offered from the second one.
        assertEquals(Arrays.asList("Annie"),
                dataOf(first, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.GIVEN_NAME));
        // Numbers are compared as a set because their row order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("5550101", "5550199")),
                new HashSet<>(dataOf(first, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER)));
    }

    /**
     * Edits a contact kept in the app's own database, takes a photo through the camera choice and
     * checks that the saved row holds the photo, the new name and the old number.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, as the start command has
    public void aPhotoTakenWhileEditingALocalContactIsStoredWithItsNameAndNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContactRepository local = new ContactRepository(app);
        // Id 7 is the key used later both for getContact and for the raw SQL query.
        Contact ann = new Contact(7, "", "Ann", "", "", "", "", "",
                new ArrayList<>(Arrays.asList(new PhoneNumber("5550101", 2, "", "5550101"))), new ArrayList<>(),
                new ArrayList<>(), "smt_private", 0, "", null, new ArrayList<>(), "vnd.android.cursor.item/name");
        // The contact is read back after saving, so the activity receives the stored form rather
        // than the object built here.
        offMain(() -> local.saveContact(ann));
        Contact stored = offMain(() -> local.getContact(7));
        // The CAMERA permission is held before the screen is built, so the camera choice runs with
        // it already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, EditContactActivity.class)
                .putExtra("EDIT_CONTACT_ONE", stored).putExtra("EDIT_CONTACT_TWO", stored).putExtra("FROM_PAGE", 1);
        EditContactActivity activity = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();

        // FileProvider keeps the external root of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible and is read with a null
        // target.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The camera icon opens a chooser; item 0 starts the camera intent captured on the next
        // line.
        activity.findViewById(R.id.iv_camera).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // The started intent is handed back to receiveResult so the result is matched to the
        // request the activity made.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // the camera writes its picture to the file it was handed
        try (FileOutputStream out = new FileOutputStream(activity.createImageFile())) {
            // An 8 by 8 PNG is enough for native decoding to yield an image; PNG is lossless, so
            // the quality of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the photo can only come from the file written above.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ((EditText) activity.findViewById(R.id.et_edit_name)).setText("Annie");
        activity.findViewById(R.id.tv_save).performClick();

        // A first name of Annie shows the save has reached the database, and only then are the
        // photo and number columns read.
        waitUntil(() -> offMain(() -> local.getContact(7).firstName).equals("Annie"));
        // The query goes straight to the DAO's database to read columns that the Contact object
        // does not expose here.
        Cursor row = offMain(() -> ((ContactDaoImpl) DatabaseProvider.getContactDao(app)).database
                .query("SELECT photo, phone_numbers FROM contacts WHERE id = ?", new Object[]{7}));
        assertTrue(row.moveToFirst());
        // A non-empty blob shows the decoded photo was stored.
        assertTrue(row.getBlob(0).length > 0);
        assertTrue(row.getString(1).contains("5550101"));
    }

    /** A gallery whose images have no file path column, as on newer Android. */
    public static class PathlessImages extends ContentProvider {
        /**
         * Nothing has to be prepared, so creation always reports success.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the _ID column is offered whatever projection is asked for, so any lookup of a
            // file path column finds nothing.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            // One row with id 1 keeps the cursor non-empty, so the row is found but has no path.
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same image type.
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Loads every device contact, then opens the edit screen with the contact of the given id as
     * both contacts; the id must belong to a contact that add has created.
     */
    private static EditContactActivity editDeviceContact(int id) {
        Application app = RuntimeEnvironment.getApplication();
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader.loadDeviceContacts(new ContactLoader(app), contacts, new HashSet<>());
        Intent intent = new Intent(app, EditContactActivity.class).putExtra("EDIT_CONTACT_ONE", contacts.get(id))
                .putExtra("EDIT_CONTACT_TWO", contacts.get(id)).putExtra("FROM_PAGE", 1);
        return Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
    }

    /**
     * A gallery result whose image has no file path must leave photoPath empty rather than storing
     * anything.
     */
    @Test
    public void aGalleryPickWithoutAFilePathIsIgnored() {
        EditContactActivity activity = editDeviceContact(DeviceContacts.add("Ann", "5550101"));
        // Registering under pathless.images makes the content URI passed back below resolve to
        // PathlessImages.
        Robolectric.setupContentProvider(PathlessImages.class, "pathless.images");
        activity.findViewById(R.id.iv_camera).performClick();
        // Item 1 of the photo chooser is the gallery pick, whose intent is then answered with the
        // pathless URI.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pathless.images/1")));
        assertEquals("", activity.photoPath);
    }

    /**
     * Gives a device contact a photo row, removes the photo on the edit screen, saves, and checks
     * that no photo row is left.
     */
    @Test
    public void removingThePhotoOfADeviceContactDeletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        int ann = DeviceContacts.add("Ann", "5550101");
        ContentValues photo = new ContentValues();
        photo.put(ContactsContract.Data.RAW_CONTACT_ID, ann);
        photo.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        photo.put(CommonDataKinds.Photo.PHOTO, new byte[]{1, 2, 3});
        // The photo row is inserted before the screen is opened, so the loaded contact already has
        // a photo to remove.
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photo);
        EditContactActivity activity = editDeviceContact(ann);
        // The photo action is driven directly with the activity's removePhotoId instead of through
        // the chooser dialog.
        new EditContactPhotoLambda(activity).invoke(activity.removePhotoId);
        ((EditText) activity.findViewById(R.id.et_edit_name)).setText("Ann");
        activity.findViewById(R.id.tv_save).performClick();
        waitUntil(activity::isFinishing);
        // Counting rows by mimetype checks that the photo row itself is gone, not just emptied.
        assertEquals(0, dataOf(ann, CommonDataKinds.Photo.CONTENT_ITEM_TYPE, ContactsContract.Data.MIMETYPE).size());
    }
}
