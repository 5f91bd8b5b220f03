/*
 * Holds the Room statements for the unusedcontact table: an INSERT OR REPLACE adapter that binds a
 * Contact2 into four columns, and a statement that deletes every row. No method here runs them, so
 * callers use the public fields.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.duplicate.Contact2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UnusedContactDaoImpl implements UnusedContactDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Contact2> insertionAdapter;
    /**
     * Shared statement clearing unusedcontact, acquired and released per use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public UnusedContactDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Contact2>(database) {
            @Override
            public String createQuery() {
                // A 0 bound in position 1 is stored in id as NULL through nullif.
                return "INSERT OR REPLACE INTO `unusedcontact` (`id`,`name`,`email`,`ids`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact2 contact2) {
                // count fills id and id fills ids, in the query's column order.
                statement.bindLong(1, contact2.count);
                String name = contact2.name;
                // Missing name or email values bind NULL instead of failing.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String email = contact2.email;
                if (email == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, email);
                }
                statement.bindLong(4, contact2.id);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM unusedcontact";
            }
        };
    }
}
