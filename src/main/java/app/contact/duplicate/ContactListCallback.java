/*
 * A one-argument callback that receives the loaded contact list and passes it, wrapped in a
 * ProcessContactsTask, to ensureBackgroundThread. That task saves the contacts and starts the
 * duplicate scans.
 */
package app.contact.duplicate;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class ContactListCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ArrayList<Contact>, kotlin.Unit> {
    /**
     * ProcessContactsTask reads this owner and null-checks it before it schedules each scan.
     */
    public final RepositoryScope owner;

    public ContactListCallback(RepositoryScope repositoryScope) {
        super(1);
        this.owner = repositoryScope;
    }

    @Override
    public kotlin.Unit invoke(ArrayList<Contact> it) {
        // Throws at once if the list is null, before any background work is scheduled.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");

        com.simplemobiletools.commons.helpers.ConstantsKt.ensureBackgroundThread(new ProcessContactsTask(this, it));

        return kotlin.Unit.INSTANCE;
    }
}
