package app.contacts.data;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveContactsAction extends Lambda<Unit> implements Function0<Unit> {
    public final ContactsLoadedHandler owner;
    public final ArrayList contacts;

    @Override
    public Unit invoke() {
        // The owner chain reaches the ContactLoader through ContactUpdateAction. The callback gets
        // TRUE only when the delete succeeds, and nothing is reported on failure.
        if (this.owner.owner.owner.saveContacts(this.contacts)) {
            this.owner.owner.callback.invoke(Boolean.TRUE);
        }

        return Unit.INSTANCE;
    }

    public SaveContactsAction(ContactsLoadedHandler owner, ArrayList contacts) {
        super(0);
        this.owner = owner;
        this.contacts = contacts;
    }
}
