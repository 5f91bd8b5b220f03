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
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the contact list sorted by times contacted, descending, on the calling thread, then posts
 * it to the main thread.
 */
public final class ContactMostContactedLoader extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final boolean merge;
    public final HashSet excluded;
    public final Function1 callback;

    @Override
    public Unit invoke() {
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader loader = this.owner;
        boolean merge = this.merge;
        HashSet excluded = this.excluded;
        if (c.i.b.d.e.l.u.a.X(loader.context)) {
            // A null excluded set falls back to the stored excluded ids for the queries.
            HashSet myExcludedIds = excluded == null ? c.i.b.d.e.l.u.a.I(loader.context).r() : excluded;
            Uri uri = ContactsContract.Data.CONTENT_URI;
            String[] projection = new String[]{"mimetype", "contact_id", "raw_contact_id", "data4", "data2", "data5", "data3",
                    "data6", "photo_uri", "photo_thumb_uri", "starred", "account_name", "account_type",
                    "times_contacted"};
            System.currentTimeMillis();
            String[] mimeTypes = new String[]{"vnd.android.cursor.item/organization", "vnd.android.cursor.item/name"};
            // Queries once per mime type; both passes write into the same SparseArray.
            for (int i = 0; i < 2; i++) {
                String mimeType = mimeTypes[i];
                String currentSelection = merge ? "times_contacted = ?" : null;
                Context context = loader.context;
                c.l.a.a.a.S0(context, uri, projection, currentSelection, null, "times_contacted DESC", true,
                        new MostContactedCursorHandler(mimeType, loader, merge, uri, projection, myExcludedIds, contacts));
            }

            String logMsg = "Dana Test getMostContactedDeviceContacts" + contacts;
        }

        // Private contacts are added only when smt_private is among the loader's names.
        // SparseArray.put replaces any entry already stored under the same id.
        if (owner.names.contains("smt_private")) {
            for (Contact contact : (ArrayList<Contact>) ContactRepository.getAllContacts(new ContactRepository(owner.context), false, 1)) {
                contacts.put(contact.id, contact);
            }
        }

        int contactsSize = contacts.size();
        boolean onlyWithNumbers = c.i.b.d.e.l.u.a.I(owner.context).a_4.getBoolean("show_only_contacts_with_numbers", false);

        ArrayList filteredContacts = new ArrayList<>(contactsSize);
        ArrayList result = new ArrayList<>(contactsSize);

        y.o.b range = c.l.a.a.a.v1(0, contactsSize);
        ArrayList destination = new ArrayList<>();

        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int index = ((Number) element).intValue();
            // The number filter applies only when excluded is empty and the setting is on;
            // otherwise every contact passes.
            if (this.excluded.isEmpty() && onlyWithNumbers ? !contacts.valueAt(index).phoneNumbers.isEmpty() : true) {
                destination.add(element);
            }
        }

        for (Number number : (ArrayList<Number>) destination) {
            Contact contact = contacts.valueAt(number.intValue());
            filteredContacts.add(contact);
        }
        result.addAll(filteredContacts);
        // Contact.sorting and nameFormat are static, so setting them here changes them for every
        // Contact.
        Contact.sorting = c.i.b.d.e.l.u.a.I(owner.context).j();
        Contact.nameFormat = c.i.b.d.e.l.u.a.I(owner.context).k();
        c.l.a.a.a.c1(result);
        // The callback always runs on the main thread, even when the list is empty.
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
