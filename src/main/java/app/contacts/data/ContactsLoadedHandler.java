/*
 * Receives the clone list found on ContactUpdateAction's merge path and queues a
 * SaveContactsAction on TaskRunner to delete it, rather than deleting inline on the thread that
 * delivered the list.
 */
package app.contacts.data;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import worker.TaskRunner;

public final class ContactsLoadedHandler extends Lambda<Unit> implements Function1<ArrayList<Contact>, Unit> {
    public final ContactUpdateAction owner;

    @Override
    public Unit invoke(ArrayList<Contact> contacts) {
        TaskRunner.execute(new SaveContactsAction(this, contacts));
        return Unit.INSTANCE;
    }

    public ContactsLoadedHandler(ContactUpdateAction owner) {
        super(1);
        this.owner = owner;
    }
}
