package app.db.dao;

import app.contact.duplicate.LocalContact;
import app.contacts.data.JsonConverter;

import com.ralrovo.duplicatecontact.model.data.local.Email;
import com.ralrovo.duplicatecontact.model.data.local.Event;
import com.ralrovo.duplicatecontact.model.data.local.IM;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores full contact records in the contacts table and deletes them in bulk or by a list of ids.
 */
public final class ContactDaoImpl implements ContactDao {
    public final r.x.f __db;
    public final r.x.b<LocalContact> __insertionAdapterOfLocalContact;
    public final JsonConverter __jsonConverter = new JsonConverter();
    public final r.x.j __preparedStmtOfDeleteAll;

    public ContactDaoImpl(r.x.f database) {
        this.__db = database;
        this.__insertionAdapterOfLocalContact = new r.x.b<LocalContact>(database) {
            @Override
            public String b() {
                // Unlike the other tables, id is bound as given with no nullif. A null id binds
                // NULL, and INSERT OR REPLACE overwrites any row that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `contacts` (`id`,`prefix`,`first_name`,`middle_name`,`surname`,`suffix`,`nickname`,`photo`,`photo_uri`,`phone_numbers`,`emails`,`events`,`ims`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(r.z.a.f.f statement, LocalContact localContact) {
                Integer id = localContact.id;
                if (id == null) {
                    statement.a.bindNull(1);
                } else {
                    // The Integer is widened to long for binding, so every int value fits without
                    // loss.
                    statement.a.bindLong(1, (long) id.intValue());
                }
                String prefix = localContact.prefix;
                if (prefix == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, prefix);
                }
                String firstName = localContact.firstName;
                if (firstName == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, firstName);
                }
                String middleName = localContact.middleName;
                if (middleName == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, middleName);
                }
                String surname = localContact.surname;
                if (surname == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, surname);
                }
                String suffix = localContact.suffix;
                if (suffix == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, suffix);
                }
                String nickname = localContact.nickname;
                if (nickname == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, nickname);
                }
                byte[] photo = localContact.photo;
                if (photo == null) {
                    statement.a.bindNull(8);
                } else {
                    // The photo bytes go into the photo column as a BLOB. A null array stores
                    // NULL.
                    statement.a.bindBlob(8, photo);
                }
                String photoUri = localContact.photoUri;
                if (photoUri == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, photoUri);
                }
                // List columns are stored as JSON text
                ArrayList<PhoneNumber> phoneNumbers = localContact.phoneNumbers;
                y.m.c.h.f(phoneNumbers, "list");
                // Each list is serialized separately into its own column. For example, two phone
                // entries become one JSON array text holding two objects.
                String phoneNumbersJson = ContactDaoImpl.this.__jsonConverter.gson.toJson(phoneNumbers);
                if (phoneNumbersJson == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, phoneNumbersJson);
                }
                ArrayList<Email> emails = localContact.emails;
                y.m.c.h.f(emails, "list");
                String emailsJson = ContactDaoImpl.this.__jsonConverter.gson.toJson(emails);
                if (emailsJson == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, emailsJson);
                }
                ArrayList<Event> events = localContact.events;
                y.m.c.h.f(events, "list");
                String eventsJson = ContactDaoImpl.this.__jsonConverter.gson.toJson(events);
                if (eventsJson == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, eventsJson);
                }
                ArrayList<IM> ims = localContact.ims;
                y.m.c.h.f(ims, "list");
                String imsJson = ContactDaoImpl.this.__jsonConverter.gson.toJson(ims);
                if (imsJson == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, imsJson);
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new r.x.j(database) {
            @Override
            public String b() {
                return "DELETE FROM contacts";
            }
        };
    }

    /**
     * Deletes every contacts row whose id appears in the list, in one statement.
     */
    public void deleteByIds(List<Long> list) {
        this.__db.b();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM contacts WHERE id IN (");
        // One bind placeholder per id
        r.x.l.c_2.a(builder, list.size());
        // For example, ids [4, 9, 12] yield three placeholders, and positions 1, 2 and 3 then
        // receive 4, 9 and 12 in list order.
        String sql = builder.append(")").toString();
        r.z.a.f.f statement = this.__db.d(sql);
        int i = 1;
        for (Long id : list) {
            if (id == null) {
                // A null element binds NULL. In SQL, id IN (NULL) is never true, so a null id
                // matches no row.
                statement.a.bindNull(i);
            } else {
                statement.a.bindLong(i, id.longValue());
            }
            i++;
        }
        this.__db.c();
        try {
            statement.a();
            // This is reached only when execution returned normally.
            this.__db.l();
        } finally {
            // This runs whether or not execution threw.
            this.__db.g();
        }
    }
}
