package app.contact.duplicate;

import android.content.Context;

import app.db.dao.NoNameDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class NoNameContactsTask extends y.m.c.i implements y.m.b.a<y.h> {
    public final ArrayList contacts;

    public NoNameContactsTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public Object invoke() {
        // Stores one NoNameContact per contact, labelled with the localized word for contact.
        for (int i = 0; i < this.contacts.size(); i++) {
            // Nameless contacts are labelled with their first number.
            NoNameContact noNameContact = new NoNameContact(AppApplication.getAppContext().getString(com.ralrovo.duplicatecontact.R.string.contact) + " " + ((Contact) this.contacts.get(i)).phoneNumbers.get(0).value, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            NoNameDaoImpl noNameDaoImpl = (NoNameDaoImpl) c.i.b.d.e.l.u.a.P(context);
            noNameDaoImpl.database.b();
            noNameDaoImpl.database.c();
            try {
                noNameDaoImpl.insertionAdapter.f(noNameContact);
                noNameDaoImpl.database.l();
            } finally {
                noNameDaoImpl.database.g();
            }
        }
        return y.h.a;
    }
}
