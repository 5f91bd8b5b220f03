/*
 * Writes duplicate-by-number groups into the bynumber table through Room. The constructor compiles
 * an INSERT OR REPLACE adapter, a delete by id and a delete of every row, all tied to the given
 * database. The adapter's bind step keeps name as plain text but turns the ids and phoneNumbers
 * lists into JSON text with the shared converters. deleteAll is the one method that runs a
 * statement here, inside a transaction and off the main thread.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import app.contacts.data.ContactConverters;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

public final class ByNumberDaoImpl implements ByNumberDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DupliByNumberContact> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteStatement;
    public final ContactConverters converters = new ContactConverters();

    public ByNumberDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DupliByNumberContact>(database) {
            @Override
            public String createQuery() {
                // Columns match binding positions 1 to 6 in order; a 0 bound for id is turned into
                // NULL by nullif, and a clashing row is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `bynumber` (`id`,`img_uri`,`name`,`ids`,`phone_numbers`,`count`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DupliByNumberContact dupliByNumberContact) {
                // The reserved field supplies the id value.
                statement.bindLong(1, dupliByNumberContact.reserved);
                String imgUri = dupliByNumberContact.imgUri;
                if (imgUri == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imgUri);
                }
                String name = dupliByNumberContact.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                // List columns are stored as JSON text
                ArrayList<Integer> ids = dupliByNumberContact.ids;
                // A null list throws here instead of binding NULL; for example ids [4, 9] is
                // stored as the text [4,9].
                Intrinsics.checkParameterIsNotNull(ids, "list");
                String idsJson = ByNumberDaoImpl.this.converters.gson.toJson(ids);
                if (idsJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, idsJson);
                }
                ArrayList<String> phoneNumbers = dupliByNumberContact.phoneNumbers;
                // Same check as ids: phoneNumbers must be non-null, and an empty list is stored as
                // [].
                Intrinsics.checkParameterIsNotNull(phoneNumbers, "list");
                String phoneNumbersJson = ByNumberDaoImpl.this.converters.gson.toJson(phoneNumbers);
                if (phoneNumbersJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, phoneNumbersJson);
                }
                statement.bindLong(6, dupliByNumberContact.count);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bynumber WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bynumber";
            }
        };
    }

    public void deleteAll() {
        // Room throws here if called on the main thread, unless the database was built to allow
        // it.
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            // Ending without setTransactionSuccessful rolls the delete back; the statement is
            // still released before rethrowing.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        // Release the shared statement so it can be acquired again
        this.deleteAllStatement.release(statement);
    }
}
