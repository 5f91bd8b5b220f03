/*
 * Background task that gathers device contacts into a SparseArray keyed by contact id, filters and
 * sorts them, and posts the list to the main thread. With contact permissions, it runs the same
 * ContactsContract.Data query, ordered by times_contacted descending, once for each mime type in
 * mimeTypes (organization, then name). Each pass hands rows to a MostContactedCursorHandler that
 * fills the shared array. Private contacts from ContactRepository are then merged in. The array
 * becomes a list, is sorted after Contact's static sorting and nameFormat are set from Config, and
 * reaches callback through ContactsResultDispatcher.
 */
package app.contacts.data;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.SparseArray;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Collections;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ContactMostContactedLoader extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final boolean merge;
    public final HashSet excluded;
    /**
     * callback receives the final sorted ArrayList of Contact on the main thread.
     */
    public final Function1 callback;

    @Override
    public Unit invoke() {
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader loader = this.owner;
        boolean merge = this.merge;
        HashSet excluded = this.excluded;
        // A null excluded set falls back to the ignored contact sources stored in Config; a
        // non-null set, even an empty one, is used as given.
        HashSet excludedSources = excluded == null ? Config.newInstance(loader.context).getIgnoredContactSources() : excluded;
        if (ContactLoader.hasContactPermissions(loader.context)) {
            Uri uri = ContactsContract.Data.CONTENT_URI;
            String[] projection = new String[]{"mimetype", "contact_id", "raw_contact_id", "data4", "data2", "data5", "data3",
                    "data6", "photo_uri", "photo_thumb_uri", "starred", "account_name", "account_type",
                    "times_contacted"};
            System.currentTimeMillis();
            String[] mimeTypes = new String[]{"vnd.android.cursor.item/organization", "vnd.android.cursor.item/name"};
            for (int i = 0; i < 2; i++) {
                String mimeType = mimeTypes[i];
                // Only merge turns on the times_contacted selection; without merge, both the
                // selection and its args are null.
                String currentSelection = merge ? "times_contacted = ?" : null;
                // The placeholder is bound to 0: contacts never contacted.
                String[] currentSelectionArgs = merge ? new String[]{"0"} : null;
                Context context = loader.context;
                ContactLoader.queryCursor(context, uri, projection, currentSelection, currentSelectionArgs, "times_contacted DESC", true,
                        new MostContactedCursorHandler(mimeType, loader, merge, uri, projection, excludedSources, contacts));
            }

            String logMsg = "Dana Test getMostContactedDeviceContacts" + contacts;
        }

        // Private contacts are added only when smt_private is among the loader's names, read afresh.
        owner.names = ContactLoader.getVisibleContactSources(owner.context);
        // SparseArray.put replaces any entry already stored under the same id.
        if (owner.names.contains("smt_private")) {
            for (Contact contact : (ArrayList<Contact>) ContactRepository.getAllContacts(new ContactRepository(owner.context), false, 1)) {
                contacts.put(contact.id, contact);
            }
        }

        // The size is read after the private merge, so the position range below also covers the
        // contacts added there.
        int contactsSize = contacts.size();
        boolean onlyWithNumbers = Config.newInstance(owner.context).prefs.getBoolean("show_only_contacts_with_numbers", false);

        ArrayList filteredContacts = new ArrayList<>(contactsSize);
        ArrayList result = new ArrayList<>(contactsSize);

        // Positions 0 to size-1 walk the SparseArray by index, not by contact id, and valueAt maps
        // each position back to its contact.
        IntRange range = RangesKt.until(0, contactsSize);
        ArrayList destination = new ArrayList<>();

        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int index = ((Number) element).intValue();
            // Read as (excludedSources.isEmpty() && onlyWithNumbers) ? hasNumbers : true. Example:
            // with no excluded sources and the preference on, a contact with zero phone numbers is
            // dropped; with any source excluded, every contact is kept.
            if (excludedSources.isEmpty() && onlyWithNumbers ? !contacts.valueAt(index).phoneNumbers.isEmpty() : true) {
                destination.add(element);
            }
        }

        for (Number number : (ArrayList<Number>) destination) {
            Contact contact = contacts.valueAt(number.intValue());
            filteredContacts.add(contact);
        }
        result.addAll(filteredContacts);
        // sorting and nameFormat are static fields set from Config immediately before
        // Collections.sort, which uses Contact's natural ordering.
        Contact.sorting = Config.newInstance(owner.context).getSorting();
        Contact.nameFormat = Config.newInstance(owner.context).getNameFormat();
        Collections.sort(result);
        // Posting to the main looper makes callback run on the main thread, whatever thread invoke
        // ran on.
        new Handler(Looper.getMainLooper()).post(new ContactsResultDispatcher(this, result));
        return Unit.INSTANCE;
    }

    public ContactMostContactedLoader(ContactLoader owner, boolean merge, HashSet excluded, Function1 callback) {
        super(0);
        this.owner = owner;
        this.merge = merge;
        this.excluded = excluded;
        this.callback = callback;
    }
}
