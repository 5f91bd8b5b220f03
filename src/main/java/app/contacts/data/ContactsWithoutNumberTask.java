/*
 * Can first reload the owner's visible contact sources, then loads device contacts into a new
 * SparseArray through ContactLoader. It keeps those with an empty phoneNumbers list, sorts them by
 * Contact's natural order and passes the list to the callback. The refresh of owner.names runs
 * before the load, on the same thread.
 */
package app.contacts.data;

import android.util.SparseArray;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the device contacts that have no phone number, sorted, and hands them to the callback on
 * the calling (background) thread. With merge set, the loader's names are refreshed first.
 */
public final class ContactsWithoutNumberTask extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final HashSet ignoredContactSources;
    public final boolean merge;
    public final Function1 callback;

    @Override
    public Unit invoke() {
        if (merge) {
            owner.names = ContactLoader.getVisibleContactSources(owner.context);
        }
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader.loadDeviceContacts(owner, contacts, ignoredContactSources);
        ArrayList<Contact> withoutNumber = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            // Only a list with no entries counts. A contact holding blank number strings still has
            // a non-empty list and is left out.
            if (contacts.valueAt(i).phoneNumbers.isEmpty()) {
                withoutNumber.add(contacts.valueAt(i));
            }
        }
        // Collections.sort relies on Contact being Comparable, so the order is whatever its
        // compareTo defines.
        Collections.sort(withoutNumber);
        callback.invoke(withoutNumber);
        return Unit.INSTANCE;
    }

    public ContactsWithoutNumberTask(ContactLoader owner, HashSet ignoredContactSources, boolean merge, Function1 callback) {
        super(0);
        this.owner = owner;
        this.ignoredContactSources = ignoredContactSources;
        this.merge = merge;
        this.callback = callback;
    }
}
