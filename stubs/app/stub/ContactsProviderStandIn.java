// Stand-in for the system contacts provider (android.provider.ContactsContract, authority
// "com.android.contacts"), which is another program on a device and absent under Robolectric.
// A plain ContentProvider over an in-memory SQLite database, answering the URIs the app uses:
// Data, RawContacts and Contacts (query, insert, update, delete, and applyBatch through
// ContentProvider's own applyBatch, back references included). One contact per raw contact:
// contact_id and name_raw_contact_id equal the raw contact's _id. Tests register it with
// Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY).
package app.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProviderStandIn extends ContentProvider {
    private static final int DATA = 1, DATA_ID = 2, RAW = 3, RAW_ID = 4, CONTACTS = 5, CONTACTS_ID = 6, PHOTO_DIMENSIONS = 7;
    private static final String NAME = "vnd.android.cursor.item/name";
    private static final String PHONE = "vnd.android.cursor.item/phone_v2";
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "photo_dimensions", PHOTO_DIMENSIONS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " account_name TEXT, account_type TEXT, times_contacted INTEGER NOT NULL DEFAULT 0,"
                        + " last_time_contacted INTEGER, starred INTEGER NOT NULL DEFAULT 0,"
                        + " deleted INTEGER NOT NULL DEFAULT 0, photo_uri TEXT, photo_thumb_uri TEXT,"
                        + " custom_ringtone TEXT, send_to_voicemail INTEGER NOT NULL DEFAULT 0)");
                StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                        + " is_super_primary INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0");
                for (int i = 1; i <= 15; i++) {
                    data.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
                }
                db.execSQL(data.append(")").toString());
                String displayName = "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '"
                        + NAME + "' ORDER BY n._id LIMIT 1)";
                db.execSQL("CREATE VIEW raw_contacts_view AS SELECT r.*, " + displayName + " AS display_name,"
                        + " r._id AS name_raw_contact_id, CAST(r._id AS TEXT) AS lookup FROM raw_contacts r");
                db.execSQL("CREATE VIEW contacts_view AS SELECT r.contact_id AS _id, r._id AS name_raw_contact_id,"
                        + " " + displayName + " AS display_name, r.times_contacted, r.last_time_contacted, r.starred,"
                        + " r.photo_uri, r.photo_thumb_uri, r.custom_ringtone, r.send_to_voicemail,"
                        + " CAST(r.contact_id AS TEXT) AS lookup, EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = r._id"
                        + " AND p.mimetype = '" + PHONE + "') AS has_phone_number FROM raw_contacts r WHERE r.deleted = 0");
                db.execSQL("CREATE VIEW data_view AS SELECT d.*, r.contact_id, r._id AS name_raw_contact_id,"
                        + " r.account_name, r.account_type, r.times_contacted, r.last_time_contacted, r.starred,"
                        + " r.photo_uri, r.photo_thumb_uri, r.deleted, " + displayName + " AS display_name,"
                        + " CAST(r.contact_id AS TEXT) AS lookup FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == PHOTO_DIMENSIONS) {
            MatrixCursor dimensions = new MatrixCursor(new String[]{"thumbnail_max_dim", "display_max_dim"});
            // The sizes are fixed at 96 and 720 here, while the real contacts provider reports
            // limits chosen for the device.
            dimensions.addRow(new Object[]{96, 720});
            return dimensions;
        }
        String view = match == DATA || match == DATA_ID ? "data_view"
                : match == RAW || match == RAW_ID ? "raw_contacts_view"
                : match == CONTACTS || match == CONTACTS_ID ? "contacts_view" : null;
        if (view == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = helper.getReadableDatabase().query(view, projection, withId(uri, match, selection),
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        long id;
        switch (MATCHER.match(uri)) {
            case RAW:
                id = db.insertOrThrow("raw_contacts", null, row);
                ContentValues contact = new ContentValues();
                contact.put("contact_id", id);
                db.update("raw_contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
                break;
            case DATA:
                fillDerived(row);
                id = db.insertOrThrow("data", null, row);
                break;
            default:
                throw new IllegalArgumentException("Insert not supported on " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        String where = withId(uri, match, selection);
        int count;
        switch (match) {
            case DATA:
            case DATA_ID:
                ContentValues row = new ContentValues(values);
                fillDerived(row);
                count = db.update("data", row, "_id IN (SELECT _id FROM data_view" + clause(where) + ")", selectionArgs);
                break;
            case RAW:
            case RAW_ID:
                count = db.update("raw_contacts", values, "_id IN (SELECT _id FROM raw_contacts_view" + clause(where) + ")", selectionArgs);
                break;
            case CONTACTS:
            case CONTACTS_ID:
                count = db.update("raw_contacts", values, "contact_id IN (SELECT _id FROM contacts_view" + clause(where) + ")", selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Update not supported on " + uri);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        String where = withId(uri, match, selection);
        int count;
        switch (match) {
            case DATA:
            case DATA_ID:
                count = db.delete("data", "_id IN (SELECT _id FROM data_view" + clause(where) + ")", selectionArgs);
                break;
            case RAW:
            case RAW_ID:
                // Rows are removed outright here; unless the caller is a sync adapter, the real
                // provider only sets the raw contact's deleted flag and keeps its rows for sync.
                count = deleteRaw(db, "SELECT _id FROM raw_contacts_view" + clause(where), selectionArgs);
                break;
            case CONTACTS:
            case CONTACTS_ID:
                // Deleting a contact also removes its raw contacts and data at once, where the
                // real provider marks them deleted.
                count = deleteRaw(db, "SELECT _id FROM raw_contacts WHERE contact_id IN (SELECT _id FROM contacts_view"
                        + clause(where) + ")", selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Delete not supported on " + uri);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case DATA: return ContactsContract.Data.CONTENT_TYPE;
            case RAW: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_ID: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACTS_ID: return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            default: return null;
        }
    }

    // Raw contacts go with their data rows; returns the number of raw contacts removed.
    private static int deleteRaw(SQLiteDatabase db, String idQuery, String[] selectionArgs) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = db.rawQuery(idQuery, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String id : ids) {
            db.delete("data", "raw_contact_id = ?", new String[]{id});
            db.delete("raw_contacts", "_id = ?", new String[]{id});
        }
        return ids.size();
    }

    private static String withId(Uri uri, int match, String selection) {
        if (match != DATA_ID && match != RAW_ID && match != CONTACTS_ID) {
            return selection;
        }
        String byId = "_id = " + Long.parseLong(uri.getLastPathSegment());
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    private static String clause(String where) {
        return where == null || where.isEmpty() ? "" : " WHERE " + where;
    }

    // What the real provider derives on write: a structured name's display name and a phone's
    // normalized number, when the caller gives none.
    private static void fillDerived(ContentValues row) {
        String mimetype = row.getAsString("mimetype");
        if (NAME.equals(mimetype) && row.getAsString("data1") == null) {
            StringBuilder name = new StringBuilder();
            // Only the given parts are joined, prefix first and suffix last, with single spaces.
            // Unlike the real provider, this stub never splits a display name given alone into its
            // parts.
            for (String key : new String[]{"data4", "data2", "data5", "data3", "data6"}) {
                String part = row.getAsString(key);
                if (part != null && !part.trim().isEmpty()) {
                    name.append(name.length() == 0 ? "" : " ").append(part.trim());
                }
            }
            if (name.length() > 0) {
                row.put("data1", name.toString());
            }
        } else if (PHONE.equals(mimetype) && row.getAsString("data4") == null && row.getAsString("data1") != null) {
            // normalizeNumber only strips formatting and adds no country code, whereas the real
            // provider stores the number's E.164 form when it can work one out.
            row.put("data4", PhoneNumberUtils.normalizeNumber(row.getAsString("data1")));
        }
    }
}
