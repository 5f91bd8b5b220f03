/*
 * Runs once per cursor row. It skips rows whose mimetype column differs from the handler's own,
 * and rows whose account name and type, combined by ContactLoader.sourceIdentifier, are in
 * excludedSources. A kept row becomes a Contact, gets the structured-name fields when this handler
 * handles name rows, then gets numbers and e-mails looked up through the loader by raw contact id.
 * The contact is then put into the shared contacts array, where a later row with the same id
 * replaces the earlier entry.
 */
package app.contacts.data;

import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One row of ContactMostContactedLoader's query: a row of this handler's mime type (name or
 * organization) from a source not excluded becomes a Contact with its numbers and e-mails, stored
 * under its raw contact id.
 */
public final class MostContactedCursorHandler extends Lambda<Unit> implements Function1<Cursor, Unit> {
    public final String mimeType;
    public final ContactLoader loader;
    public final boolean merge;
    public final Uri uri;
    public final String[] projection;
    public final HashSet excludedSources;
    public final SparseArray<Contact> contacts;

    @Override
    public Unit invoke(Cursor cursor) {
        if (!mimeType.equals(getString(cursor, "mimetype"))) {
            return Unit.INSTANCE;
        }
        String accountName = getString(cursor, "account_name");
        String accountType = getString(cursor, "account_type");
        if (excludedSources.contains(ContactLoader.sourceIdentifier(accountName, accountType))) {
            return Unit.INSTANCE;
        }
        // The raw contact id is both the key into contacts and the id used to look up numbers and
        // e-mails.
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("raw_contact_id"));
        Contact contact = ContactLoader.newContact(cursor, id, accountName, accountType);
        if ("vnd.android.cursor.item/name".equals(mimeType)) {
            contact.prefix = getString(cursor, "data4");
            contact.firstName = getString(cursor, "data2");
            contact.middleName = getString(cursor, "data5");
            contact.surname = getString(cursor, "data3");
            contact.suffix = getString(cursor, "data6");
        }
        // The lookup result is indexed by id. A null entry means nothing was found for this id,
        // and the contact keeps whatever newContact gave it.
        ArrayList numbers = loader.getPhoneNumbers(id).get(id);
        if (numbers != null) {
            contact.setPhoneNumbers(numbers);
        }
        ArrayList emails = loader.getEmails(id).get(id);
        if (emails != null) {
            contact.setEmails(emails);
        }
        contacts.put(id, contact);
        return Unit.INSTANCE;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column (index -1) and a SQL NULL both come back as an empty string, so the
        // field assignments never receive null from this helper.
        String value = index < 0 ? null : cursor.getString(index);
        return value == null ? "" : value;
    }

    public MostContactedCursorHandler(String mimeType, ContactLoader loader, boolean merge, Uri uri, String[] projection,
                                      HashSet excludedSources, SparseArray<Contact> contacts) {
        super(1);
        this.mimeType = mimeType;
        this.loader = loader;
        this.merge = merge;
        this.uri = uri;
        this.projection = projection;
        this.excludedSources = excludedSources;
        this.contacts = contacts;
    }
}
