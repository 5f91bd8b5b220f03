package app.merge.viewmodel;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.contacts.data.ContactLoader;
import app.contacts.data.ContactUpdateAction;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import worker.TaskRunner;

import java.util.ArrayList;

/**
 * Runs one ContactUpdateAction per contact, each given to TaskRunner separately. A failure in one
 * update does not stop the loop from starting the rest.
 */
public final class MergeAllContactsTask extends Lambda<Unit> implements Function0<Unit> {
    public final ArrayList $contacts;
    public final Context $context;

    @Override
    public Unit invoke() {
        // The size is read once. Elements added to the list during the loop are not processed.
        int size = this.$contacts.size();
        for (int i = 0; i < size; i++) {
            // message is built but not written anywhere
            String sb = new StringBuilder().append("Dana Test mergeContact contact[").append(i).append("]: ")
                    .append((Contact) this.$contacts.get(i)).toString();
            // Each action gets its own ContactLoader built from the same context. The flag is
            // false: only the listed contact goes, not its same-named clones (the kept one is one).
            TaskRunner.execute(
                    new ContactUpdateAction(
                            new ContactLoader(
                                    this.$context),
                            false,
                            (Contact) this.$contacts.get(
                                    i
                            ),
                            DeletedLogCallback.INSTANCE)
            );
        }
        return Unit.INSTANCE;
    }

    public MergeAllContactsTask(ArrayList contacts, Context context) {
        super(0);
        this.$contacts = contacts;
        this.$context = context;
    }
}
