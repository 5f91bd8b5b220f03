package app.db.dao;

import app.contacts.data.JsonConverter;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;

/**
 * Writes and clears rows of the byname table. List fields are stored as JSON text, the other
 * fields as plain column values.
 */
public final class ByNameDaoImpl implements ByNameDao {
    public final r.x.f __db;
    public final r.x.b<DupliByNameContact> __insertionAdapterOfDupliByNameContact;
    public final r.x.j __preparedStmtOfDeleteAll;
    public final r.x.j __preparedStmtOfDeleteById;
    public final JsonConverter __jsonConverter = new JsonConverter();

    public ByNameDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfDupliByNameContact = new r.x.b<DupliByNameContact>(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE deletes any row that conflicts on a unique key before
                // inserting. nullif turns a bound 0 into NULL, so a reserved value of 0 stores a
                // NULL id.
                return "INSERT OR REPLACE INTO `byname` (`id`,`img_uri`,`names`,`ids`,`phone_numbers`,`count`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, DupliByNameContact dupliByNameContact) {
                // Bind positions are 1-based and must follow the column order of the INSERT above,
                // so positions 1 to 6 map to id through count.
                statement.a.bindLong(1, dupliByNameContact.reserved);
                String imgUri = dupliByNameContact.imgUri;
                if (imgUri == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, imgUri);
                }
                // List columns are stored as JSON text
                ArrayList<String> names = dupliByNameContact.names;
                y.m.c.h.f(names, "list");
                // For example, names ["Ann", "Bob"] is stored as the text ["Ann","Bob"].
                String namesJson = ByNameDaoImpl.this.__jsonConverter.gson.toJson(names);
                if (namesJson == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, namesJson);
                }
                ArrayList<Integer> ids = dupliByNameContact.ids;
                y.m.c.h.f(ids, "list");
                // For example, ids [3, 7] is stored as the text [3,7].
                String idsJson = ByNameDaoImpl.this.__jsonConverter.gson.toJson(ids);
                if (idsJson == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, idsJson);
                }
                String phoneNumbers = dupliByNameContact.phoneNumbers;
                if (phoneNumbers == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, phoneNumbers);
                }
                statement.a.bindLong(6, dupliByNameContact.count);
            }
        };
        this.__preparedStmtOfDeleteById = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM byname WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM byname";
            }
        };
    }

    public void deleteAll() {
        this.__db.b();
        r.z.a.f.f statement = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            statement.a();
            // This is reached only when the delete returned normally. A throw skips it and goes to
            // the catch path.
            this.__db.l();
        } catch (Throwable error) {
            this.__db.g();
            this.__preparedStmtOfDeleteAll.c(statement);
            // The original error is rethrown unchanged after both cleanup calls have run.
            throw error;
        }
        this.__db.g();
        // Release the shared statement so it can be acquired again
        r.x.j sharedStatement = this.__preparedStmtOfDeleteAll;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }
}
