/*
 * A background task that stores every contact of the given list as a Contact2 row through the
 * unused-contact DAO, in list order. Each contact is inserted in its own transaction, so if an
 * insert fails midway, rows inserted before it stay stored and the exception ends the loop.
 */
package app.contact.duplicate;

import android.content.Context;

import app.db.dao.UnusedContactDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class LeastContactedTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList contacts;

    public LeastContactedTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public kotlin.Unit invoke() {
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
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull("LocalRepository", "TAG");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");

            // Only the name, email and id of the contact are carried into the stored row; phone
            // numbers and photo are not.
            Contact2 unusedContact = new Contact2(((Contact) this.contacts.get(i)).getName(), ((Contact) this.contacts.get(i)).email, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            UnusedContactDaoImpl unusedContactDaoImpl = (UnusedContactDaoImpl) app.db.DatabaseProvider.getUnusedContactDao(context);
            // Throws if called on the main thread, so invoke must run from a background thread.
            unusedContactDaoImpl.database.assertNotMainThread();
            unusedContactDaoImpl.database.beginTransaction();
            try {
                // endTransaction in the finally block commits only if setTransactionSuccessful
                // ran, so a failing insert is rolled back.
                unusedContactDaoImpl.insertionAdapter.insertAndReturnId(unusedContact);
                unusedContactDaoImpl.database.setTransactionSuccessful();
            } finally {
                unusedContactDaoImpl.database.endTransaction();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
