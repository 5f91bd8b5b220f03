package app.contact.duplicate;

import android.content.Context;

import app.db.dao.NoNumberDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class NoNumberContactsTask extends y.m.c.i implements y.m.b.a<y.h> {
    public final ArrayList contacts;

    public NoNumberContactsTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public Object invoke() {
        // Writes one NoNumberContact per contact. The stored name, email and id are copied from
        // the source contact.
        for (int i = 0; i < this.contacts.size(); i++) {
            StringBuilder builder = new StringBuilder("Robin Test processDB getContactsNoNumber contact name : ");
            builder.append(((Contact) this.contacts.get(i)).getName());
            builder.append(" , phone number: ");
            builder.append(((Contact) this.contacts.get(i)).phoneNumbers);
            builder.append(", id: ");
            builder.append(((Contact) this.contacts.get(i)).id);
            builder.append(",source: ");
            builder.append(((Contact) this.contacts.get(i)).email);
            builder.append("uri_string : ");
            builder.append(((Contact) this.contacts.get(i)).imageUri);
            String logMsg = builder.toString();
            y.m.c.h.f("LocalRepository", "TAG");
            y.m.c.h.f(logMsg, "logMsg");
            // The image, name and email values must not be null; the constructor checks each one,
            // while the id is copied as an int.
            NoNumberContact noNumberContact = new NoNumberContact(((Contact) this.contacts.get(i)).imageUri, ((Contact) this.contacts.get(i)).getName(), ((Contact) this.contacts.get(i)).email, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            NoNumberDaoImpl noNumberDaoImpl = (NoNumberDaoImpl) c.i.b.d.e.l.u.a.Q(context);
            noNumberDaoImpl.database.b();
            // Each contact is written in its own block, so earlier rows stay written if a later
            // one fails.
            noNumberDaoImpl.database.c();
            try {
                noNumberDaoImpl.insertionAdapter.f(noNumberContact);
                noNumberDaoImpl.database.l();
            } finally {
                noNumberDaoImpl.database.g();
            }
        }
        return y.h.a;
    }
}
