package app.contact.duplicate;

import android.content.Context;

import app.db.dao.MostContactedDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class MostContactedTask extends y.m.c.i implements y.m.b.a<y.h> {
    public final ArrayList contacts;

    public MostContactedTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public Object invoke() {
        // Writes one MostContactedContact per contact, copying only name, email and id.
        for (int i = 0; i < this.contacts.size(); i++) {
            MostContactedContact mostContactedContact = new MostContactedContact(((Contact) this.contacts.get(i)).getName(), ((Contact) this.contacts.get(i)).email, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            MostContactedDaoImpl mostContactedDaoImpl = (MostContactedDaoImpl) c.i.b.d.e.l.u.a.O(context);
            mostContactedDaoImpl.database.b();
            mostContactedDaoImpl.database.c();
            long rowId;
            try {
                rowId = mostContactedDaoImpl.insertionAdapter.f(mostContactedContact);
                mostContactedDaoImpl.database.l();
            } finally {
                mostContactedDaoImpl.database.g();
            }
            // A positive return value from the write counts as inserted. Zero or a negative value
            // reports false.
            String logMsg = "Robin Test processDB most contacted isInserted: " + (rowId > 0);
            y.m.c.h.f("LocalRepository", "TAG");
            y.m.c.h.f(logMsg, "logMsg");
        }
        return y.h.a;
    }
}
