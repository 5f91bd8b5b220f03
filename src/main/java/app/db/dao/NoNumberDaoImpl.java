package app.db.dao;

import app.contact.duplicate.NoNumberContact;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes and clears rows of the nonumber table.
 */
public final class NoNumberDaoImpl implements NoNumberDao {
    public final r.x.f __db;
    public final r.x.b<NoNumberContact> __insertionAdapterOfNoNumberContact;
    public final r.x.j __preparedStmtOfDeleteAll;

    public NoNumberDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfNoNumberContact = new r.x.b<NoNumberContact>(database) {
            @Override
            public String b() {
                // There are five columns and five placeholders. nullif maps a bound 0 to NULL for
                // id, and a conflicting row on a unique key is replaced.
                return "INSERT OR REPLACE INTO `nonumber` (`id`,`img_uri`,`name`,`email`,`ids`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, NoNumberContact noNumberContact) {
                // The count field is bound into the id column, so a count of 0 stores NULL. The id
                // field goes into ids at position 5.
                statement.a.bindLong(1, noNumberContact.count);
                // A null imageUri stores NULL in img_uri.
                String imageUri = noNumberContact.imageUri;
                if (imageUri == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, imageUri);
                }
                String name = noNumberContact.name;
                if (name == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, name);
                }
                String email = noNumberContact.email;
                if (email == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, email);
                }
                statement.a.bindLong(5, noNumberContact.id);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM nonumber";
            }
        };
    }
}
