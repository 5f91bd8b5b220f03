/*
 * Holds the Room statements for the mostcontacted table: an INSERT OR REPLACE adapter and a
 * statement that deletes every row, both compiled against the given database. The interface it
 * implements declares no methods, so callers reach these through the public fields.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.duplicate.MostContactedContact;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MostContactedDaoImpl implements MostContactedDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MostContactedContact> insertionAdapter;
    /**
     * Shared statement that clears the table; acquire and release it around each use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public MostContactedDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MostContactedContact>(database) {
            @Override
            public String createQuery() {
                // nullif maps a 0 in the first position to NULL before it reaches id.
                return "INSERT OR REPLACE INTO `mostcontacted` (`id`,`name`,`email`,`ids`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MostContactedContact mostContactedContact) {
                // Position 1 (id) takes the count field and position 4 (ids) takes the id field,
                // in the column order of the query.
                statement.bindLong(1, mostContactedContact.count);
                String name = mostContactedContact.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String email = mostContactedContact.email;
                if (email == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, email);
                }
                statement.bindLong(4, mostContactedContact.id);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM mostcontacted";
            }
        };
    }
}
