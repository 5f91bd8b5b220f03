package app.db.dao;

import app.contact.duplicate.NoNameContact;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes and clears rows of the noname table.
 */
public final class NoNameDaoImpl implements NoNameDao {
    public final r.x.f __db;
    public final r.x.b<NoNameContact> __insertionAdapterOfNoNameContact;
    public final r.x.j __preparedStmtOfDeleteAll;

    public NoNameDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfNoNameContact = new r.x.b<NoNameContact>(database) {
            @Override
            public String b() {
                // nullif turns a bound 0 into NULL for the id column.
                return "INSERT OR REPLACE INTO `noname` (`id`,`number`,`ids`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, NoNameContact noNameContact) {
                // The count field is bound into the id column, so a count of 0 stores NULL. The id
                // field goes into ids at position 3.
                statement.a.bindLong(1, noNameContact.count);
                String number = noNameContact.number;
                if (number == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, number);
                }
                statement.a.bindLong(3, noNameContact.id);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM noname";
            }
        };
    }
}
