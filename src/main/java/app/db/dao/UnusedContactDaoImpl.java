package app.db.dao;

import app.contact.duplicate.Contact2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes and clears rows of the unusedcontact table.
 */
public final class UnusedContactDaoImpl implements UnusedContactDao {
    public final r.x.f __db;
    public final r.x.b<Contact2> __insertionAdapterOfContact2;
    public final r.x.j __preparedStmtOfDeleteAll;

    public UnusedContactDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfContact2 = new r.x.b<Contact2>(database) {
            @Override
            public String b() {
                // nullif maps a bound 0 to NULL for id, and INSERT OR REPLACE replaces a row that
                // conflicts on a unique key.
                return "INSERT OR REPLACE INTO `unusedcontact` (`id`,`name`,`email`,`ids`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, Contact2 contact2) {
                // The count field is bound into the id column, so a count of 0 stores NULL. The id
                // field goes into ids at position 4.
                statement.a.bindLong(1, contact2.count);
                String name = contact2.name;
                if (name == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, name);
                }
                String email = contact2.email;
                if (email == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, email);
                }
                statement.a.bindLong(4, contact2.id);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM unusedcontact";
            }
        };
    }
}
