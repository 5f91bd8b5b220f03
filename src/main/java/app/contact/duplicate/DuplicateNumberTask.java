package app.contact.duplicate;

import android.content.Context;

import app.contacts.data.ContactRepository;
import app.db.dao.ByNumberDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Groups contacts whose names match once spaces are removed, collecting the raw number values of
 * every member. Groups of two or more are stored in found.a, which the caller must set to a
 * HashSet.
 */
public final class DuplicateNumberTask extends y.m.c.i implements y.m.b.a<y.h> {
    public final ArrayList contacts;

    public final y.m.c.o found;

    public DuplicateNumberTask(ArrayList contacts, y.m.c.o found) {
        super(0);
        this.contacts = contacts;
        this.found = found;
    }

    @Override
    public Object invoke() {
        int i = 0;
        String currentName = "";
        for (int i2 = 0; i2 < this.contacts.size(); i2++) {
            // Names are compared with their spaces removed.
            currentName = y.r.g.r(((Contact) this.contacts.get(i2)).getName(), " ", "", false, 4);
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> numbers = new ArrayList<>();
            String logMsg = "Robin Test findDuplicatesByNumber currentName: " + currentName;
            y.m.c.h.f("LocalRepository", "TAG");
            y.m.c.h.f(logMsg, "logMsg");
            // count is the number of matching contacts; each contact adds one however many numbers
            // it has.
            int count = 0;
            String imageUri = "";
            for (int i4 = 0; i4 < this.contacts.size(); i4++) {
                if (!y.r.g.m(currentName) && currentName.equals(y.r.g.r(((Contact) this.contacts.get(i4)).getName(), " ", "", false, 4))) {
                    ids.add(Integer.valueOf(((Contact) this.contacts.get(i4)).id));
                    // The group keeps the image of its last matching contact.
                    imageUri = ((Contact) this.contacts.get(i4)).imageUri;
                    for (int i5 = 0; i5 < ((Contact) this.contacts.get(i4)).phoneNumbers.size(); i5++) {
                        numbers.add(((Contact) this.contacts.get(i4)).phoneNumbers.get(i5).value);
                    }
                    count++;
                }
            }
            // Every member of a group rebuilds and adds the same group again.
            if (count >= 2) {
                // A null image here ends the task with an exception, so nothing reaches the
                // database and getNumberContacts is never called.
                if (imageUri == null) {
                    y.m.c.h.i();
                    throw null;
                }
                ((HashSet) this.found.a).add(new DupliByNumberContact(imageUri, currentName, ids, numbers, count));
            }
        }
        while (i < ((HashSet) this.found.a).size()) {
            StringBuilder builder = new StringBuilder("Robin Test findDuplicatesByNumber sorted element: name: ");
            builder.append(((DupliByNumberContact) y.i.c_2.d((HashSet) this.found.a, i)).name);
            builder.append(",ids: ");
            builder.append(((DupliByNumberContact) y.i.c_2.d((HashSet) this.found.a, i)).ids);
            builder.append(", phone numbers: ");
            builder.append(((DupliByNumberContact) y.i.c_2.d((HashSet) this.found.a, i)).phoneNumbers);
            builder.append(", count: ");
            builder.append(((DupliByNumberContact) y.i.c_2.d((HashSet) this.found.a, i)).count);
            String sortedLogMsg = builder.toString();
            y.m.c.h.f("LocalRepository", "TAG");
            y.m.c.h.f(sortedLogMsg, "logMsg");
            Context context = AppApplication.getAppContext();
            DupliByNumberContact dupliContactByNumber = (DupliByNumberContact) y.i.c_2.d((HashSet) this.found.a, i);
            ByNumberDaoImpl byNumberDaoImpl = (ByNumberDaoImpl) c.i.b.d.e.l.u.a.K(context);
            byNumberDaoImpl.database.b();
            byNumberDaoImpl.database.c();
            try {
                byNumberDaoImpl.insertionAdapter.f(dupliContactByNumber);
                byNumberDaoImpl.database.l();
            } finally {
                byNumberDaoImpl.database.g();
            }
            i++;
        }
        // Runs only after all groups have been written.
        new ContactRepository(AppApplication.getAppContext()).getNumberContacts();
        return y.h.a;
    }
}
