/*
 * Stores full contact records in the contacts table and deletes them by id through Room. The
 * insert adapter binds each of the thirteen columns from one LocalContact, writing scalar fields
 * as text, the photo as a blob and the four list fields as JSON text made by the shared
 * converters. deleteByIds builds one DELETE with a placeholder per id, compiles it on each call
 * and runs it in a transaction on a background thread. deleteNoNumberContactsById forwards to it,
 * and deleteAllStatement holds a shared statement that clears the whole table.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import kotlin.jvm.internal.Intrinsics;

import app.contact.duplicate.LocalContact;
import app.contacts.data.ContactConverters;

import com.ralrovo.duplicatecontact.model.data.local.Email;
import com.ralrovo.duplicatecontact.model.data.local.Event;
import com.ralrovo.duplicatecontact.model.data.local.IM;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LocalContact> insertionAdapter;
    /**
     * Supplies the gson instance that serializes phone numbers, emails, events and ims.
     */
    public final ContactConverters converters = new ContactConverters();
    public final SharedSQLiteStatement deleteAllStatement;

    public ContactDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalContact>(database) {
            @Override
            public String createQuery() {
                // Unlike the other tables' inserts there is no nullif, so id is written exactly as
                // bound, including NULL; a row with the same key is replaced.
                return "INSERT OR REPLACE INTO `contacts` (`id`,`prefix`,`first_name`,`middle_name`,`surname`,`suffix`,`nickname`,`photo`,`photo_uri`,`phone_numbers`,`emails`,`events`,`ims`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalContact localContact) {
                Integer id = localContact.id;
                // id is an Integer, so a contact without one binds NULL rather than 0.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    // Widened to long because SQLite binding takes only long integers.
                    statement.bindLong(1, (long) id.intValue());
                }
                String prefix = localContact.prefix;
                if (prefix == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, prefix);
                }
                String firstName = localContact.firstName;
                if (firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, firstName);
                }
                String middleName = localContact.middleName;
                if (middleName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, middleName);
                }
                String surname = localContact.surname;
                if (surname == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, surname);
                }
                String suffix = localContact.suffix;
                if (suffix == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, suffix);
                }
                String nickname = localContact.nickname;
                if (nickname == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, nickname);
                }
                // The photo bytes go in as a blob, not text, and a missing photo binds NULL.
                byte[] photo = localContact.photo;
                if (photo == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindBlob(8, photo);
                }
                String photoUri = localContact.photoUri;
                if (photoUri == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, photoUri);
                }
                // List columns are stored as JSON text
                ArrayList<PhoneNumber> phoneNumbers = localContact.phoneNumbers;
                // Each list must be non-null or this throws and nothing is inserted; an empty list
                // is stored as [].
                Intrinsics.checkParameterIsNotNull(phoneNumbers, "list");
                String phoneNumbersJson = ContactDaoImpl.this.converters.gson.toJson(phoneNumbers);
                if (phoneNumbersJson == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, phoneNumbersJson);
                }
                ArrayList<Email> emails = localContact.emails;
                Intrinsics.checkParameterIsNotNull(emails, "list");
                String emailsJson = ContactDaoImpl.this.converters.gson.toJson(emails);
                if (emailsJson == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, emailsJson);
                }
                ArrayList<Event> events = localContact.events;
                Intrinsics.checkParameterIsNotNull(events, "list");
                String eventsJson = ContactDaoImpl.this.converters.gson.toJson(events);
                if (eventsJson == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, eventsJson);
                }
                ArrayList<IM> ims = localContact.ims;
                Intrinsics.checkParameterIsNotNull(ims, "list");
                String imsJson = ContactDaoImpl.this.converters.gson.toJson(ims);
                if (imsJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, imsJson);
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM contacts";
            }
        };
    }

    @Override
    public void deleteByIds(List<Long> list) {
        // Throws when called on the main thread unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM contacts WHERE id IN (");
        // One bind placeholder per id
        StringUtil.appendPlaceholders(builder, list.size());
        // For three ids the SQL becomes DELETE FROM contacts WHERE id IN (?,?,?); SQLite accepts
        // an empty list, which matches no rows.
        String sql = builder.append(")").toString();
        // A new statement is compiled on each call because its placeholder count depends on the
        // list size.
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        // SQLite bind positions start at 1, and i advances once per element so positions line up
        // with list order.
        int i = 1;
        for (Long id : list) {
            if (id == null) {
                // A null element binds NULL, and id IN (NULL) matches nothing, so it deletes no
                // row.
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits; if the delete throws, this is skipped
            // and the finally block rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the stored contacts with these contact ids (the same statement as deleteByIds).
     */
    @Override
    public void deleteNoNumberContactsById(List<Long> list) {
        // Runs inside deleteByIds, so it too throws on the main thread and deletes all matching
        // rows in one transaction.
        deleteByIds(list);
    }
}
