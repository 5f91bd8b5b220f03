/*
 * Runs as a Function0 task. On the merge path, ContactLookupTask is queued on TaskRunner, its
 * ContactsLoadedHandler queues SaveContactsAction with the found clones, and that action calls
 * saveContacts and then callback. Without merge, saveContacts runs inline on the invoking thread.
 * On both paths callback receives only Boolean.TRUE, and only after saveContacts returns true;
 * nothing is reported otherwise.
 */
package app.contacts.data;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import worker.TaskRunner;

/**
 * Deletes one contact from the device (saveContacts deletes). With merge set, it first looks up the
 * contact's same-named clones and deletes them with it.
 */
public final class ContactUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final boolean merge;
    public final Contact contact;
    public final Function1 callback;

    @Override
    public Unit invoke() {
        if (this.merge) {
            ContactLoader loader = this.owner;
            Contact contact = this.contact;
            ContactsLoadedHandler handler = new ContactsLoadedHandler(this);
            TaskRunner.execute(new ContactLookupTask(loader, contact, true, handler));
        } else if (this.owner.saveContacts(CollectionsKt.arrayListOf(new Contact[]{this.contact}))) {
            this.callback.invoke(Boolean.TRUE);
        }

        return Unit.INSTANCE;
    }

    public ContactUpdateAction(ContactLoader owner, boolean merge, Contact contact, Function1 callback) {
        super(0);
        this.owner = owner;
        this.merge = merge;
        this.contact = contact;
        this.callback = callback;
    }
}
