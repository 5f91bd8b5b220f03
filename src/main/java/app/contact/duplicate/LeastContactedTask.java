package app.contact.duplicate;

import android.content.Context;

import app.db.dao.UnusedContactDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class LeastContactedTask extends y.m.c.i implements y.m.b.a<y.h> {
    public final ArrayList contacts;

    public LeastContactedTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public Object invoke() {
        // Writes one Contact2 per contact, copying name, email and id.
        for (int i = 0; i < this.contacts.size(); i++) {
            StringBuilder builder = new StringBuilder("Robin Test processDB getContactsLeastContacted contact name : ");
            builder.append(((Contact) this.contacts.get(i)).getName());
            builder.append(" , phone number: ");
            builder.append(((Contact) this.contacts.get(i)).phoneNumbers);
            builder.append(", id: ");
            builder.append(((Contact) this.contacts.get(i)).id);
            builder.append(",source: ");
            builder.append(((Contact) this.contacts.get(i)).email);
            String logMsg = builder.toString();
            y.m.c.h.f("LocalRepository", "TAG");
            y.m.c.h.f(logMsg, "logMsg");

            // The email is passed in the position that the logged text labels "source".
            Contact2 unusedContact = new Contact2(((Contact) this.contacts.get(i)).getName(), ((Contact) this.contacts.get(i)).email, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            UnusedContactDaoImpl unusedContactDaoImpl = (UnusedContactDaoImpl) c.i.b.d.e.l.u.a.U(context);
            unusedContactDaoImpl.database.b();
            unusedContactDaoImpl.database.c();
            // Each contact is written separately, so a failure on one leaves earlier rows in
            // place.
            try {
                unusedContactDaoImpl.insertionAdapter.f(unusedContact);
                unusedContactDaoImpl.database.l();
            } finally {
                unusedContactDaoImpl.database.g();
            }
        }
        return y.h.a;
    }
}
