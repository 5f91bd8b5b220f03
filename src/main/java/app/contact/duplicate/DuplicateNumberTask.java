/*
 * A background task that groups contacts by name, stores the groups through the by-number DAO, and
 * then calls ContactRepository.getNumberContacts. DuplicateNameTask keys on normalized numbers and
 * stores through the by-name DAO. Grouping compares every contact with every other, so cost grows
 * with the square of the contact count. Results reach the database only through the shared set,
 * which is fully built before the first insert.
 */
package app.contact.duplicate;

import android.content.Context;

import app.contacts.data.ContactRepository;
import app.db.dao.ByNumberDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Groups contacts whose names match once spaces are removed, collecting the raw number values of
 * every member. Groups of two or more are stored in found.element, which the caller must set to a
 * HashSet.
 */
public final class DuplicateNumberTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList contacts;

    /**
     * Shared with ProcessContactsTask, which puts an empty HashSet in it before scheduling; the
     * set is cast on every use.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef found;

    public DuplicateNumberTask(ArrayList contacts, kotlin.jvm.internal.Ref.ObjectRef found) {
        super(0);
        this.contacts = contacts;
        this.found = found;
    }

    @Override
    public kotlin.Unit invoke() {
        // i is not used during grouping; it serves as the index of the write loop that follows.
        int i = 0;
        String currentName = "";
        for (int i2 = 0; i2 < this.contacts.size(); i2++) {
            // Names are compared with their spaces removed.
            currentName = kotlin.text.StringsKt.replace(((Contact) this.contacts.get(i2)).getName(), " ", "", false);
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> numbers = new ArrayList<>();
            String logMsg = "Robin Test findDuplicatesByNumber currentName: " + currentName;
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull("LocalRepository", "TAG");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");
            int count = 0;
            String imageUri = "";
            for (int i4 = 0; i4 < this.contacts.size(); i4++) {
                // A blank stripped name never matches, so contacts without a name form no group.
                // The outer contact matches itself, so any non-blank name counts at least 1.
                // Example: "Ann Lee" and "AnnLee" both strip to "AnnLee", giving count 2.
                if (!kotlin.text.StringsKt.isBlank(currentName) && currentName.equals(kotlin.text.StringsKt.replace(((Contact) this.contacts.get(i4)).getName(), " ", "", false))) {
                    ids.add(Integer.valueOf(((Contact) this.contacts.get(i4)).id));
                    // Overwritten at each match, so the group keeps the photo of its last matching
                    // contact in list order.
                    imageUri = ((Contact) this.contacts.get(i4)).imageUri;
                    if (imageUri == null) imageUri = "";
                    // Raw value strings are collected, not normalized numbers, so one number
                    // written in two formats appears twice. All numbers of every member go into
                    // one list.
                    for (int i5 = 0; i5 < ((Contact) this.contacts.get(i4)).phoneNumbers.size(); i5++) {
                        numbers.add(((Contact) this.contacts.get(i4)).phoneNumbers.get(i5).value);
                    }
                    count++;
                }
            }
            // Each member rebuilds the same group when it is the outer contact, so the group is
            // offered to the set once per member. Whether these copies collapse depends on
            // DupliByNumberContact equality.
            if (count >= 2) {
                // A contact without a photo gave "" above, so imageUri is never null here.
                if (imageUri == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                ((HashSet) this.found.element).add(new DupliByNumberContact(imageUri, currentName, ids, numbers, count));
            }
        }
        // elementAt walks the set from its start on each call, in the set's iteration order.
        while (i < ((HashSet) this.found.element).size()) {
            StringBuilder builder = new StringBuilder("Robin Test findDuplicatesByNumber sorted element: name: ");
            builder.append(((DupliByNumberContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i)).name);
            builder.append(",ids: ");
            builder.append(((DupliByNumberContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i)).ids);
            builder.append(", phone numbers: ");
            builder.append(((DupliByNumberContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i)).phoneNumbers);
            builder.append(", count: ");
            builder.append(((DupliByNumberContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i)).count);
            String sortedLogMsg = builder.toString();
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull("LocalRepository", "TAG");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sortedLogMsg, "logMsg");
            Context context = AppApplication.getAppContext();
            DupliByNumberContact dupliContactByNumber = (DupliByNumberContact) kotlin.collections.CollectionsKt.elementAt((HashSet) this.found.element, i);
            ByNumberDaoImpl byNumberDaoImpl = (ByNumberDaoImpl) app.db.DatabaseProvider.getByNumberDao(context);
            // Rejects a call from the main thread. Each entry gets its own transaction, so a
            // failed insert rolls back only that row and ends the loop with an exception.
            byNumberDaoImpl.database.assertNotMainThread();
            byNumberDaoImpl.database.beginTransaction();
            try {
                byNumberDaoImpl.insertionAdapter.insertAndReturnId(dupliContactByNumber);
                byNumberDaoImpl.database.setTransactionSuccessful();
            } finally {
                byNumberDaoImpl.database.endTransaction();
            }
            i++;
        }
        // Called only after every insert has finished. Its return value is discarded here.
        new ContactRepository(AppApplication.getAppContext()).getNumberContacts();
        return kotlin.Unit.INSTANCE;
    }
}
