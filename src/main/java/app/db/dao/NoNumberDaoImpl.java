/*
 * Writes and deletes rows of the nonumber table through Room. The insert adapter binds five
 * columns from a NoNumberContact. deleteNoNumberContactsById removes rows in one transaction by
 * matching the given values against the ids column, which the adapter fills from the contact's id
 * field. A shared statement for clearing the whole table is also compiled against the same
 * database.
 */
package app.db.dao;

import java.util.List;

import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.duplicate.NoNumberContact;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoNumberDaoImpl implements NoNumberDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NoNumberContact> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public NoNumberDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NoNumberContact>(database) {
            @Override
            public String createQuery() {
                // nullif turns a 0 bound for id into NULL; other values pass unchanged.
                return "INSERT OR REPLACE INTO `nonumber` (`id`,`img_uri`,`name`,`email`,`ids`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NoNumberContact noNumberContact) {
                // count feeds id and id feeds ids, following the column order above.
                statement.bindLong(1, noNumberContact.count);
                // imageUri goes to img_uri, with NULL when absent.
                String imageUri = noNumberContact.imageUri;
                if (imageUri == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imageUri);
                }
                String name = noNumberContact.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String email = noNumberContact.email;
                if (email == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, email);
                }
                statement.bindLong(5, noNumberContact.id);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM nonumber";
            }
        };
    }

    /**
     * Deletes every nonumber row whose ids appears in the list, in one statement.
     */
    @Override
    public void deleteNoNumberContactsById(List<Long> list) {
        // Throws on the main thread unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        // Matches on ids, not id, so the list holds values written from the id field at insert;
        // three values give WHERE ids IN (?,?,?).
        builder.append("DELETE FROM nonumber WHERE ids IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int i = 1;
        for (Long id : list) {
            if (id == null) {
                // A null element binds NULL and so matches no row.
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Skipped if the delete throws, so finally rolls back instead of committing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
