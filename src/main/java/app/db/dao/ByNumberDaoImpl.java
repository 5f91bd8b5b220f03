package app.db.dao;

import app.contacts.data.JsonConverter;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

/**
 * Writes and clears rows of the bynumber table. The ids and phone number lists are stored as JSON
 * text, the other fields as plain values.
 */
public final class ByNumberDaoImpl implements ByNumberDao {
    public final r.x.f __db;
    public final r.x.b<DupliByNumberContact> __insertionAdapterOfDupliByNumberContact;
    public final r.x.j __preparedStmtOfDeleteAll;
    public final r.x.j __preparedStmtOfDeleteById;
    public final JsonConverter __jsonConverter = new JsonConverter();

    public ByNumberDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfDupliByNumberContact = new r.x.b<DupliByNumberContact>(database) {
            @Override
            public String b() {
                // A conflicting row on a unique key is replaced, not kept. nullif maps a bound 0
                // to NULL, so a reserved value of 0 stores a NULL id rather than 0.
                return "INSERT OR REPLACE INTO `bynumber` (`id`,`img_uri`,`name`,`ids`,`phone_numbers`,`count`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, DupliByNumberContact dupliByNumberContact) {
                // Positions are 1-based and follow the column list above, so reordering columns
                // means renumbering every bind.
                statement.a.bindLong(1, dupliByNumberContact.reserved);
                String imgUri = dupliByNumberContact.imgUri;
                if (imgUri == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, imgUri);
                }
                String name = dupliByNumberContact.name;
                if (name == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, name);
                }
                // List columns are stored as JSON text
                ArrayList<Integer> ids = dupliByNumberContact.ids;
                y.m.c.h.f(ids, "list");
                String idsJson = ByNumberDaoImpl.this.__jsonConverter.gson.toJson(ids);
                if (idsJson == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, idsJson);
                }
                ArrayList<String> phoneNumbers = dupliByNumberContact.phoneNumbers;
                y.m.c.h.f(phoneNumbers, "list");
                // For example, phone numbers ["555-1234", "555-9876"] are stored as
                // ["555-1234","555-9876"].
                String phoneNumbersJson = ByNumberDaoImpl.this.__jsonConverter.gson.toJson(phoneNumbers);
                if (phoneNumbersJson == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, phoneNumbersJson);
                }
                statement.a.bindLong(6, dupliByNumberContact.count);
            }
        };
        this.__preparedStmtOfDeleteById = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM bynumber WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM bynumber";
            }
        };
    }

    public void deleteAll() {
        this.__db.b();
        r.z.a.f.f statement = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            statement.a();
            // This runs only if the delete returned without throwing.
            this.__db.l();
        } catch (Throwable error) {
            this.__db.g();
            this.__preparedStmtOfDeleteAll.c(statement);
            // The caught error is rethrown as is, after the cleanup calls.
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
