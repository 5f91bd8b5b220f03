/*
 * Work runs in two passes. A nested scan over all contacts and their numbers fills the shared
 * result set, then a second loop writes each set entry through the by-name DAO in its own
 * transaction. Cost grows with the square of the total count of phone numbers. A group is rebuilt
 * once for each member contact, so whether repeats collapse in the set depends on
 * DupliByNameContact equality.
 */
package app.contact.duplicate;

import android.content.Context;

import app.db.dao.ByNameDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Groups contacts by shared normalized phone number and stores each group of two or more matches.
 * Results build up in found.element, which the caller must set to a HashSet.
 */
public final class DuplicateNameTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList contacts;

    /**
     * Shared with the caller. ProcessContactsTask puts an empty HashSet in it before scheduling
     * this task, and each use here casts element to HashSet.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef found;

    public DuplicateNameTask(ArrayList contacts, kotlin.jvm.internal.Ref.ObjectRef found) {
        super(0);
        this.contacts = contacts;
        this.found = found;
    }

    @Override
    public kotlin.Unit invoke() {
        for (int i2 = 0; i2 < this.contacts.size(); i2++) {
            // Every number of the contact is compared in turn.
            for (int i3 = 0; i3 < ((Contact) this.contacts.get(i2)).phoneNumbers.size(); i3++) {
            // The group accumulators below are reset for every number of every contact, so each
            // outer step builds an independent candidate group.
            String number = ((Contact) this.contacts.get(i2)).phoneNumbers.get(i3).normalizedNumber;
            String imageUri = "";
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            int count = 0;
            // A missing or blank normalized number is skipped, so empty numbers never form a group.
            if (number != null && !kotlin.text.StringsKt.isBlank(number)) {
                for (int i5 = 0; i5 < this.contacts.size(); i5++) {
                    for (int i6 = 0; i6 < ((Contact) this.contacts.get(i5)).phoneNumbers.size(); i6++) {
                        // A contact counts once, at its first matching number.
                        if (number.equals(((Contact) this.contacts.get(i5)).phoneNumbers.get(i6).normalizedNumber)) {
                            // imageUri is overwritten at each match, so a group keeps the photo of
                            // its last matching contact in list order.
                            imageUri = ((Contact) this.contacts.get(i5)).imageUri;
                            if (imageUri == null) imageUri = "";
                            ids.add(Integer.valueOf(((Contact) this.contacts.get(i5)).id));
                            names.add(((Contact) this.contacts.get(i5)).getName());
                            count++;
                            break;
                        }
                    }
                }
            }
            // Example: contacts A and B both hold normalized number N. Scanning A's N counts A and
            // B, giving count 2, so a group is added. Scanning B's N later builds the same group
            // again. A number held by one contact only gives count 1 and is dropped.
            if (count >= 2) {
                // A contact without a photo gave "" above, so imageUri is never null here.
                if (imageUri == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                ((HashSet) this.found.element).add(new DupliByNameContact(imageUri, names, ids, number, count));
            }
            }
        }
        // elementAt walks the set from its start on each call, in the set's own iteration order,
        // not in scan order.
        for (int i7 = 0; i7 < ((HashSet) this.found.element).size(); i7++) {
            StringBuilder builder = new StringBuilder("Robin Test findDuplicatesByName sorted element: name: ");
            builder.append(((DupliByNameContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i7)).names);
            builder.append(",ids: ");
            builder.append(((DupliByNameContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i7)).ids);
            builder.append(", phone numbers: ");
            builder.append(((DupliByNameContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i7)).phoneNumbers);
            builder.append(", count: ");
            builder.append(((DupliByNameContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i7)).count);
            String logMsg = builder.toString();
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull("LocalRepository", "TAG");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");
            Context context = AppApplication.getAppContext();
            DupliByNameContact dupliContactByName = (DupliByNameContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i7);
            ByNameDaoImpl byNameDaoImpl = (ByNameDaoImpl) app.db.DatabaseProvider.getByNameDao(context);
            // Rejects a call from the main thread, so this task must run on a background thread.
            byNameDaoImpl.database.assertNotMainThread();
            byNameDaoImpl.database.beginTransaction();
            try {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached. A failing insert rolls back that one row and the exception ends the
                // loop, while rows already committed stay stored.
                byNameDaoImpl.insertionAdapter.insertAndReturnId(dupliContactByName);
                byNameDaoImpl.database.setTransactionSuccessful();
            } finally {
                byNameDaoImpl.database.endTransaction();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
