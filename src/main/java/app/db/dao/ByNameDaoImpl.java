/*
 * Writes duplicate-by-name groups into the byname table through Room. The constructor compiles
 * three statements against the given database: an INSERT OR REPLACE adapter, a single-row delete
 * by id, and a delete of every row. The adapter's bind step turns the names and ids lists into
 * JSON text through the shared converters. Only deleteAll runs a statement here; it must be called
 * off the main thread and wraps the delete in a transaction, so a failure rolls back.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import app.contacts.data.ContactConverters;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;

public final class ByNameDaoImpl implements ByNameDao {
    /**
     * Database the statements are compiled against and whose transaction deleteAll opens.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DupliByNameContact> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Its gson field turns each list column into JSON text during bind.
     */
    public final ContactConverters converters = new ContactConverters();

    public ByNameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DupliByNameContact>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes on a unique key, and nullif maps
                // a 0 in the first position to NULL, so a zero value reaches id as NULL.
                return "INSERT OR REPLACE INTO `byname` (`id`,`img_uri`,`names`,`ids`,`phone_numbers`,`count`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DupliByNameContact dupliByNameContact) {
                // Position 1 feeds id from the reserved field, which nullif treats specially when
                // it is 0.
                statement.bindLong(1, dupliByNameContact.reserved);
                String imgUri = dupliByNameContact.imgUri;
                if (imgUri == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imgUri);
                }
                // List columns are stored as JSON text
                ArrayList<String> names = dupliByNameContact.names;
                // Throws for a null list, so names can't fall back to a NULL column; an empty list
                // becomes the text [].
                Intrinsics.checkParameterIsNotNull(names, "list");
                String namesJson = ByNameDaoImpl.this.converters.gson.toJson(names);
                if (namesJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, namesJson);
                }
                ArrayList<Integer> ids = dupliByNameContact.ids;
                Intrinsics.checkParameterIsNotNull(ids, "list");
                String idsJson = ByNameDaoImpl.this.converters.gson.toJson(ids);
                if (idsJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, idsJson);
                }
                String phoneNumbers = dupliByNameContact.phoneNumbers;
                if (phoneNumbers == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, phoneNumbers);
                }
                statement.bindLong(6, dupliByNameContact.count);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM byname WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM byname";
            }
        };
    }

    public void deleteAll() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            // On any failure the transaction ends without being marked successful, so the delete
            // rolls back before the error is rethrown.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        // Release the shared statement so it can be acquired again
        this.deleteAllStatement.release(statement);
    }
}
