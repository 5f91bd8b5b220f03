package app.db.dao;

import app.contact.duplicate.MostContactedContact;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes and clears rows of the mostcontacted table.
 */
public final class MostContactedDaoImpl implements MostContactedDao {
    public final r.x.f __db;
    public final r.x.b<MostContactedContact> __insertionAdapterOfMostContactedContact;
    public final r.x.j __preparedStmtOfDeleteAll;

    public MostContactedDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfMostContactedContact = new r.x.b<MostContactedContact>(database) {
            @Override
            public String b() {
                // nullif turns a bound 0 into NULL for the id column. A conflicting row on a
                // unique key is replaced.
                return "INSERT OR REPLACE INTO `mostcontacted` (`id`,`name`,`email`,`ids`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, MostContactedContact mostContactedContact) {
                // The count field is bound into the id column, so a count of 0 stores NULL there.
                // The id field goes into ids at position 4.
                statement.a.bindLong(1, mostContactedContact.count);
                String name = mostContactedContact.name;
                if (name == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, name);
                }
                String email = mostContactedContact.email;
                if (email == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, email);
                }
                statement.a.bindLong(4, mostContactedContact.id);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM mostcontacted";
            }
        };
    }
}
