/*
 * A background task that writes every contact in the list as a NoNumberContact row through the
 * no-number DAO, each in its own transaction. It does not filter the list, so it stores whatever
 * contacts it is given, in list order.
 */
package app.contact.duplicate;

import android.content.Context;

import app.db.dao.NoNumberDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class NoNumberContactsTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList contacts;

    public NoNumberContactsTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public kotlin.Unit invoke() {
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
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull("LocalRepository", "TAG");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");
            // NoNumberContact checks imageUri, name and email for null. A contact that lacks any
            // of them makes this throw before its row is inserted, and rows already stored for
            // earlier contacts stay.
            NoNumberContact noNumberContact = new NoNumberContact(((Contact) this.contacts.get(i)).imageUri, ((Contact) this.contacts.get(i)).getName(), ((Contact) this.contacts.get(i)).email, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            NoNumberDaoImpl noNumberDaoImpl = (NoNumberDaoImpl) app.db.DatabaseProvider.getNoNumberDao(context);
            // Rejects the main thread, so invoke must run on a background thread.
            noNumberDaoImpl.database.assertNotMainThread();
            noNumberDaoImpl.database.beginTransaction();
            try {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached, so a failing insert is rolled back.
                noNumberDaoImpl.insertionAdapter.insertAndReturnId(noNumberContact);
                noNumberDaoImpl.database.setTransactionSuccessful();
            } finally {
                noNumberDaoImpl.database.endTransaction();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
