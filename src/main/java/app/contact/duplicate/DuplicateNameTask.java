package app.contact.duplicate;

import android.content.Context;

import app.db.dao.ByNameDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Groups contacts by shared normalized phone number and stores each group of two or more matches.
 * Results build up in found.a, which the caller must set to a HashSet.
 */
public final class DuplicateNameTask extends y.m.c.i implements y.m.b.a<y.h> {
    public final ArrayList contacts;

    public final y.m.c.o found;

    public DuplicateNameTask(ArrayList contacts, y.m.c.o found) {
        super(0);
        this.contacts = contacts;
        this.found = found;
    }

    @Override
    public Object invoke() {
        for (int i2 = 0; i2 < this.contacts.size(); i2++) {
            int i3 = 0;
            String number = null;
            // Only the contact's last number is compared.
            while (i3 < ((Contact) this.contacts.get(i2)).phoneNumbers.size()) {
                number = ((Contact) this.contacts.get(i2)).phoneNumbers.get(i3).normalizedNumber;
                i3++;
            }
            String imageUri = "";
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            int count = 0;
            // A contact with no numbers leaves number null and is skipped.
            if (number != null) {
                for (int i5 = 0; i5 < this.contacts.size(); i5++) {
                    for (int i6 = 0; i6 < ((Contact) this.contacts.get(i5)).phoneNumbers.size(); i6++) {
                        // Every matching entry is counted, so count is the number of matching
                        // numbers, not of distinct contacts. A contact listing the same number
                        // twice adds two.
                        if (number.equals(((Contact) this.contacts.get(i5)).phoneNumbers.get(i6).normalizedNumber)) {
                            // imageUri ends up as the image of the last match.
                            imageUri = ((Contact) this.contacts.get(i5)).imageUri;
                            ids.add(Integer.valueOf(((Contact) this.contacts.get(i5)).id));
                            names.add(((Contact) this.contacts.get(i5)).getName());
                            count++;
                        }
                    }
                }
            }
            // Each member of a group repeats this search and builds the same group again. Stored
            // results depend on the set's handling of equal groups.
            if (count >= 2) {
                // A null image here ends the task with an exception, so no group is written to the
                // database.
                if (imageUri == null) {
                    y.m.c.h.i();
                    throw null;
                }
                ((HashSet) this.found.a).add(new DupliByNameContact(imageUri, names, ids, number, count));
            }
        }
        // Writing starts only after every group has been collected.
        for (int i7 = 0; i7 < ((HashSet) this.found.a).size(); i7++) {
            StringBuilder builder = new StringBuilder("Robin Test findDuplicatesByName sorted element: name: ");
            builder.append(((DupliByNameContact) y.i.c_2.d((HashSet) this.found.a, i7)).names);
            builder.append(",ids: ");
            builder.append(((DupliByNameContact) y.i.c_2.d((HashSet) this.found.a, i7)).ids);
            builder.append(", phone numbers: ");
            builder.append(((DupliByNameContact) y.i.c_2.d((HashSet) this.found.a, i7)).phoneNumbers);
            builder.append(", count: ");
            builder.append(((DupliByNameContact) y.i.c_2.d((HashSet) this.found.a, i7)).count);
            String logMsg = builder.toString();
            y.m.c.h.f("LocalRepository", "TAG");
            y.m.c.h.f(logMsg, "logMsg");
            Context context = AppApplication.getAppContext();
            DupliByNameContact dupliContactByName = (DupliByNameContact) y.i.c_2.d((HashSet) this.found.a, i7);
            ByNameDaoImpl byNameDaoImpl = (ByNameDaoImpl) c.i.b.d.e.l.u.a.J(context);
            byNameDaoImpl.database.b();
            byNameDaoImpl.database.c();
            try {
                byNameDaoImpl.insertionAdapter.f(dupliContactByName);
                byNameDaoImpl.database.l();
            } finally {
                byNameDaoImpl.database.g();
            }
        }
        return y.h.a;
    }
}
