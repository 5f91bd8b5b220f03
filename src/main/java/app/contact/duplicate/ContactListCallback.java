package app.contact.duplicate;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

/**
 * Receives the loaded contact list and passes itself to ProcessContactsTask so the task can reach
 * owner.
 */
public final class ContactListCallback extends y.m.c.i implements y.m.b.l<ArrayList<Contact>, y.h> {
    public final RepositoryScope owner;

    public ContactListCallback(RepositoryScope repositoryScope) {
        super(1);
        this.owner = repositoryScope;
    }

    @Override
    public Object d(Object obj) {
        ArrayList<Contact> it = (ArrayList) obj;
        y.m.c.h.f(it, "it");

        c.b.a.o.b.a(new ProcessContactsTask(this, it));

        return y.h.a;
    }
}
