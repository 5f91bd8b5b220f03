/*
 * Background loader that reads device contacts into a SparseArray keyed by contact id, sorts them,
 * and posts the list to callback on the main thread via ListResultDispatcher. It first resets
 * owner.names to the visible contact sources. With merge set, it then overwrites owner.names with
 * source names taken from getAllContactSources. loadDeviceContacts fills the array and is handed
 * the names set exactly as passed in.
 */
package app.contacts.data;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Collection;
import java.util.Collections;

import app.contact.duplicate.ContactSource;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ContactsFetchTask extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final boolean merge;
    public final HashSet names;
    public final Function1 callback;

    @Override
    public Unit invoke() {
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader loader = owner;
        loader.names = ContactLoader.getVisibleContactSources(loader.context);
        if (merge) {
            ContactLoader target = owner;
            ArrayList sourceNames;
            // An empty names set means no filtering: every source's name is copied.
            if (names.isEmpty()) {
                Iterable sources = ContactLoader.getAllContactSources(owner.context);
                // collectionSizeOrDefault sizes the list from sources when that is a Collection,
                // and otherwise uses 10.
                ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources, 10));
                for (ContactSource source : (Iterable<ContactSource>) sources) {
                    mapped.add(source.name);
                }
                sourceNames = (ArrayList) CollectionsKt.toMutableList((Collection) mapped);
            } else {
                Iterable sources = ContactLoader.getAllContactSources(owner.context);
                ArrayList filtered = new ArrayList<>();
                // keep sources with an identifier that is not in the ignored set
                for (Object element : sources) {
                    ContactSource source = (ContactSource) element;
                    // The test checks toLabel(), but the list stores source.name. A source whose
                    // label is empty is dropped even when names does not contain it.
                    if (source.toLabel().length() > 0 && !this.names.contains(source.toLabel())) {
                        filtered.add(element);
                    }
                }
                ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                for (ContactSource source : (ArrayList<ContactSource>) filtered) {
                    mapped.add(source.name);
                }
                sourceNames = (ArrayList) CollectionsKt.toMutableList((Collection) mapped);
            }

            target.names = sourceNames;
        }

        ContactLoader.loadDeviceContacts(owner, contacts, names);
        int contactsSize = contacts.size();
        ArrayList destination = new ArrayList<>(contactsSize);

        // Walking positions 0 to size-1 with valueAt discards the id keys, so only the contacts
        // reach the list that is sorted next.
        IntIterator iterator = RangesKt.until(0, contactsSize).iterator();

        while (iterator.hasNext()) {
            Object contact = contacts.valueAt(iterator.nextInt());
            destination.add((Contact) contact);
        }

        // Natural Contact ordering decides the order of the list handed to callback.
        Collections.sort(destination);
        new Handler(Looper.getMainLooper()).post(new ListResultDispatcher(this, destination));
        return Unit.INSTANCE;
    }

    public ContactsFetchTask(ContactLoader owner, boolean merge, HashSet names, Function1 callback) {
        super(0);
        this.owner = owner;
        this.merge = merge;
        this.names = names;
        this.callback = callback;
    }
}
