/*
 * Saves the edited contact and closes the edit screen. It first stores contact.source under
 * "last_used_contact_source". An id of 0 goes to EditContactActivity.saveContact(..., false, ...),
 * and a source differing from parentEmail goes to saveContact(..., true, ...). Otherwise the
 * stored contact is updated in place: ContactRepository handles a local contact, and anything else
 * gets one batch of ContentProvider operations on the contacts provider. A successful in-place
 * update sets result -1 and finishes; a failure shows an error toast and keeps the screen open.
 */
package app.scan.adapter.listener;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.simplemobiletools.commons.extensions.ContextKt;

import app.contacts.data.Config;
import app.contacts.data.ContactLoader;
import app.contacts.data.ContactRepository;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.IM;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;
import com.ralrovo.duplicatecontact.view.ui.component.activity.EditContactActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveContactAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditContactActivity activity;
    public final Contact contact;

    public SaveContactAction(Contact contact2, String str, EditContactActivity editContactActivity) {
        super(0);
        this.contact = contact2;
        this.activity = editContactActivity;
    }

    @Override
    public Unit invoke() {
        Config config = Config.newInstance(this.activity);
        String str = "last_used_contact_source";
        // apply() writes the preference asynchronously, and it is recorded before the save,
        // whether or not the save later succeeds.
        config.prefs.edit().putString(str, this.contact.source).apply();
        if (this.contact.id == 0) {
            EditContactActivity editContactActivity = this.activity;
            EditContactActivity.saveContact(editContactActivity, false, editContactActivity.editedContact);
        } else if (!Intrinsics.areEqual(this.activity.parentEmail, this.contact.source)) {
            EditContactActivity editContactActivity = this.activity;
            EditContactActivity.saveContact(editContactActivity, true, editContactActivity.editedContact);
        } else {
            EditContactActivity editContactActivity = this.activity;
            // photoPath must be non-null. A newly taken or picked photo leaves it non-empty,
            // giving 1 (add). Cleared photoPath and photoUri give 2 (delete). An unchanged photo
            // gives 4, which adds no photo operation.
            String str3 = editContactActivity.photoPath;
            // 1 and 3 add the photo, 2 deletes it, anything else leaves it untouched
            int photoAction;
            if (str3.length() > 0) {
                photoAction = 1;
            } else if (Intrinsics.areEqual("", this.contact.photoUri)) {
                photoAction = 2;
            } else {
                photoAction = 4;
            }
            editContactActivity.saveStarted = true;
            ContactLoader dbHelper = new ContactLoader(editContactActivity);
            Contact contact3 = editContactActivity.editedContact;
            // The "updating" toast shows before the write, so the user sees it even when the save
            // fails.
            ContextKt.toast(dbHelper.context, R.string.updating, Toast.LENGTH_SHORT);
            boolean saved;
            // Local contacts bypass the provider batch entirely, so photoAction only matters on
            // the provider path.
            if (contact3.isLocalContact()) {
                saved = new ContactRepository(dbHelper.context).saveContact(contact3);
            } else {
                try {
                    ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();
                    // The name row is found by raw_contact_id plus the contact's own mimetype.
                    // prefix goes to data4 and firstName to data2, the StructuredName prefix and
                    // given-name columns.
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                    builder.withSelection("raw_contact_id = ? AND mimetype = ?", new String[]{String.valueOf(contact3.id), contact3.mimetype});
                    builder.withValue("data4", contact3.prefix);
                    builder.withValue("data2", contact3.firstName);
                    arrayList.add(builder.build());
                    // Phone rows are replaced, not diffed. Every phone_v2 row is deleted first and
                    // then one insert per number follows, so an empty phoneNumbers list leaves the
                    // contact with no numbers. The delete must precede the inserts in the list.
                    builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                    builder.withSelection("raw_contact_id = ? AND mimetype = ? ", new String[]{String.valueOf(contact3.id), "vnd.android.cursor.item/phone_v2"});
                    arrayList.add(builder.build());
                    for (PhoneNumber phoneNumber : contact3.phoneNumbers) {
                        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                        builder.withValue("raw_contact_id", Integer.valueOf(contact3.id));
                        builder.withValue("mimetype", "vnd.android.cursor.item/phone_v2");
                        builder.withValue("data1", phoneNumber.value);
                        builder.withValue("data4", phoneNumber.normalizedNumber);
                        builder.withValue("data2", Integer.valueOf(phoneNumber.type));
                        builder.withValue("data3", phoneNumber.label);
                        arrayList.add(builder.build());
                    }
                    // IM rows are rebuilt the same way, deleted and then reinserted, with type in
                    // data5 and label in data6.
                    builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                    builder.withSelection("raw_contact_id = ? AND mimetype = ? ", new String[]{String.valueOf(contact3.id), "vnd.android.cursor.item/im"});
                    arrayList.add(builder.build());
                    for (IM im : contact3.ims) {
                        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                        builder.withValue("raw_contact_id", Integer.valueOf(contact3.id));
                        builder.withValue("mimetype", "vnd.android.cursor.item/im");
                        builder.withValue("data1", im.value);
                        builder.withValue("data5", Integer.valueOf(im.type));
                        builder.withValue("data6", im.label);
                        arrayList.add(builder.build());
                    }
                    if (photoAction != 1) {
                        if (photoAction == 2) {
                            // Deleting the photo row removes the picture from the provider,
                            // matching the cleared fields on the edit screen.
                            builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                            builder.withSelection("raw_contact_id = ? AND mimetype = ?", new String[]{String.valueOf(contact3.id), "vnd.android.cursor.item/photo"});
                            arrayList.add(builder.build());
                        } else if (photoAction == 3) {
                            dbHelper.addPhotoOperation(contact3, arrayList);
                        }
                    } else {
                        dbHelper.addPhotoOperation(contact3, arrayList);
                    }
                    // applyBatch runs the operations in list order against the
                    // com.android.contacts authority. Any exception, including one thrown while
                    // building rows, lands in the catch, shows its own error toast and reports the
                    // save as failed.
                    dbHelper.context.getContentResolver().applyBatch("com.android.contacts", arrayList);
                    saved = true;
                } catch (Exception e) {
                    ContextKt.showErrorToast(dbHelper.context, e, Toast.LENGTH_LONG);
                    saved = false;
                }
            }
            // On success the result is -1 (RESULT_OK) and the screen closes. On failure it stays
            // open with a generic error toast, after the specific one for provider errors.
            if (saved) {
                Activity activity = editContactActivity;
                activity.setResult(-1);
                activity.finish();
            } else {
                ContextKt.toast(editContactActivity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT);
            }
        }
        return Unit.INSTANCE;
    }
}
