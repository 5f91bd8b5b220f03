/*
 * Writes and deletes rows of the noname table through Room. The constructor compiles an INSERT OR
 * REPLACE adapter and a delete-everything statement against the given database. deleteByIds builds
 * its own DELETE with one placeholder per id, since the count varies, and runs it in a transaction
 * on a background thread.
 */
package app.db.dao;

import java.util.List;

import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.duplicate.NoNameContact;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoNameDaoImpl implements NoNameDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NoNameContact> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public NoNameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NoNameContact>(database) {
            @Override
            public String createQuery() {
                // nullif stores a 0 in position 1 as NULL; the three positions follow the column
                // list.
                return "INSERT OR REPLACE INTO `noname` (`id`,`number`,`ids`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NoNameContact noNameContact) {
                // The count field fills id, and the id field fills ids at position 3.
                statement.bindLong(1, noNameContact.count);
                String number = noNameContact.number;
                if (number == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, number);
                }
                statement.bindLong(3, noNameContact.id);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM noname";
            }
        };
    }

    /**
     * Deletes every noname row whose id appears in the list, in one statement.
     */
    @Override
    public void deleteByIds(List<Long> list) {
        this.database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM noname WHERE id IN (");
        // For ids [2, 5] this yields DELETE FROM noname WHERE id IN (?,?).
        StringUtil.appendPlaceholders(builder, list.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        // Bind positions are 1-based; a null element binds NULL, which matches no row.
        int i = 1;
        for (Long id : list) {
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only a delete that returns normally is committed; otherwise finally ends the
            // transaction and it rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
