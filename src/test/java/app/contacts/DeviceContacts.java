package app.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.stub.ContactsProviderStandIn;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the device's contacts, held by the contacts provider stand-in.
 * install() registers a fresh, empty provider (and local database) and grants the contacts permissions; add(...) writes
 * a contact the way a contacts app would (a raw contact, a name row, one phone row per number).
 */
public final class DeviceContacts {
    public static final String ACCOUNT_NAME = "Phone";
    public static final String ACCOUNT_TYPE = "phone.local";

    private DeviceContacts() {
    }

    public static ContactsProviderStandIn install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Static state outlives a test in Robolectric: each test gets a fresh local database too.
        com.ralrovo.duplicatecontact.db.ContactsDatabase.INSTANCE = null;
        return Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    /** A contact in the default account; a null or empty name writes no name row. Returns the raw contact id. */
    public static int add(String name, String... numbers) {
        return addIn(ACCOUNT_NAME, ACCOUNT_TYPE, name, numbers);
    }

    /** The name is split at its first space into given and family name. */
    public static int addIn(String accountName, String accountType, String name, String... numbers) {
        ContentValues raw = new ContentValues();
        raw.put(ContactsContract.RawContacts.ACCOUNT_NAME, accountName);
        raw.put(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType);
        Uri uri = resolver().insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        int id = Integer.parseInt(uri.getLastPathSegment());
        if (name != null && !name.isEmpty()) {
            int space = name.indexOf(' ');
            ContentValues row = data(id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, space < 0 ? name : name.substring(0, space));
            if (space >= 0) {
                row.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, name.substring(space + 1));
            }
            resolver().insert(ContactsContract.Data.CONTENT_URI, row);
        }
        for (String number : numbers) {
            ContentValues row = data(id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            row.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver().insert(ContactsContract.Data.CONTENT_URI, row);
        }
        return id;
    }

    public static void addEmail(int rawContactId, String email) {
        ContentValues row = data(rawContactId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, email);
        resolver().insert(ContactsContract.Data.CONTENT_URI, row);
    }

    public static void setTimesContacted(int rawContactId, int times) {
        ContentValues values = new ContentValues();
        values.put("times_contacted", times);
        resolver().update(ContactsContract.RawContacts.CONTENT_URI, values, "_id = ?",
                new String[]{String.valueOf(rawContactId)});
    }

    /** Raw contact ids that still have data rows, ascending. */
    public static List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        Cursor cursor = resolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"DISTINCT " + ContactsContract.Data.RAW_CONTACT_ID}, null, null,
                ContactsContract.Data.RAW_CONTACT_ID);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    private static ContentValues data(int rawContactId, String mimetype) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        row.put(ContactsContract.Data.MIMETYPE, mimetype);
        return row;
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}
