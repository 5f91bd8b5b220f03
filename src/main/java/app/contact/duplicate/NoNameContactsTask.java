/*
 * A background task that stores every contact in the list as a NoNameContact through the no-name
 * DAO, one transaction per contact. The stored text is built from a localized string resource, not
 * from the contact's name.
 */
package app.contact.duplicate;

import android.content.Context;

import app.db.dao.NoNameDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;

public final class NoNameContactsTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList contacts;

    public NoNameContactsTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public kotlin.Unit invoke() {
        for (int i = 0; i < this.contacts.size(); i++) {
            // Nameless contacts are labelled with their first number; one without numbers gets the
            // word alone.
            ArrayList<PhoneNumber> numbers = ((Contact) this.contacts.get(i)).phoneNumbers;
            // The resource is read again for each contact through the application context.
            String label = AppApplication.getAppContext().getString(com.ralrovo.duplicatecontact.R.string.contact);
            // Example: with label L and first number value V, the stored text is L + " " + V.
            // Numbers after the first are ignored.
            NoNameContact noNameContact = new NoNameContact(numbers.isEmpty() ? label : label + " " + numbers.get(0).value, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            NoNameDaoImpl noNameDaoImpl = (NoNameDaoImpl) app.db.DatabaseProvider.getNoNameDao(context);
            // Throws on the main thread; a failed insert rolls back only the current contact's
            // row.
            noNameDaoImpl.database.assertNotMainThread();
            noNameDaoImpl.database.beginTransaction();
            try {
                noNameDaoImpl.insertionAdapter.insertAndReturnId(noNameContact);
                noNameDaoImpl.database.setTransactionSuccessful();
            } finally {
                noNameDaoImpl.database.endTransaction();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
