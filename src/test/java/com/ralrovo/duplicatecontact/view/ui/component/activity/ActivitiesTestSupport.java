/*
 * Helpers for the activity tests. waitUntil and offMain forward to UiTestSupport, and the rest
 * read the device contacts back through the content resolver. givenNames chains them: it lists
 * each raw contact id, then collects the given names from that contact's structured-name rows.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/** Test support: waiting for background work, and reading the device contacts back. */
final class ActivitiesTestSupport {
    private ActivitiesTestSupport() {
    }

    static void waitUntil(BooleanSupplier condition) {
        app.contacts.ui.UiTestSupport.waitUntil(condition);
    }

    static <T> T offMain(Supplier<T> block) {
        return app.contacts.ui.UiTestSupport.offMain(block);
    }

    /** Values of one kind of data row of one raw contact (e.g. its phone numbers). */
    static List<String> dataOf(int rawContactId, String mimetype, String column) {
        List<String> values = new ArrayList<>();
        // The cursor is closed by try-with-resources. No matching rows give an empty list, and
        // values come back in the provider's order.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContactsContract.Data.CONTENT_URI, new String[]{column},
                ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{String.valueOf(rawContactId), mimetype}, null)) {
            // Column 0 is the single column requested in the projection.
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** The raw contact ids on the device. */
    static List<Integer> rawContactIds() {
        List<Integer> ids = new ArrayList<>();
        // No selection, so every raw contact row is listed.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID},
                null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    /** Given names of the device contacts. */
    static List<String> givenNames() {
        List<String> names = new ArrayList<>();
        // A contact without a structured-name row adds nothing; one with several adds each of
        // them.
        for (int id : rawContactIds()) {
            names.addAll(dataOf(id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
        }
        return names;
    }
}
