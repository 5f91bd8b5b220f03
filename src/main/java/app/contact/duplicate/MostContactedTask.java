/*
 * A background task that inserts one MostContactedContact for each contact, in list order, through
 * the most-contacted DAO. Each insert has its own transaction, so earlier rows survive a later
 * failure.
 */
package app.contact.duplicate;

import android.content.Context;

import app.db.dao.MostContactedDaoImpl;

import com.ralrovo.duplicatecontact.AppApplication;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class MostContactedTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList contacts;

    public MostContactedTask(ArrayList contacts) {
        super(0);
        this.contacts = contacts;
    }

    @Override
    public kotlin.Unit invoke() {
        for (int i = 0; i < this.contacts.size(); i++) {
            MostContactedContact mostContactedContact = new MostContactedContact(((Contact) this.contacts.get(i)).getName(), ((Contact) this.contacts.get(i)).email, ((Contact) this.contacts.get(i)).id);
            Context context = AppApplication.getAppContext();
            MostContactedDaoImpl mostContactedDaoImpl = (MostContactedDaoImpl) app.db.DatabaseProvider.getMostContactedDao(context);
            mostContactedDaoImpl.database.assertNotMainThread();
            mostContactedDaoImpl.database.beginTransaction();
            // Read only after the finally block. If the insert throws, the exception leaves the
            // method first, so rowId is always assigned when read.
            long rowId;
            try {
                rowId = mostContactedDaoImpl.insertionAdapter.insertAndReturnId(mostContactedContact);
                mostContactedDaoImpl.database.setTransactionSuccessful();
            } finally {
                mostContactedDaoImpl.database.endTransaction();
            }
            // A row id above zero is taken to mean the insert succeeded.
            String logMsg = "Robin Test processDB most contacted isInserted: " + (rowId > 0);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull("LocalRepository", "TAG");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");
        }
        return kotlin.Unit.INSTANCE;
    }
}
