/*
 * Builds a fresh SparseArray, passes it to ContactLoader.loadDeviceContacts together with the
 * ignored sources, then keeps only the contacts whose trimmed name is empty. The result goes to
 * the callback before Unit is returned. The list follows the SparseArray's iteration order, which
 * is ascending by key.
 */
package app.contacts.data;

import android.util.SparseArray;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The no-name loader: loads the device contacts whose name is blank and
 * hands them to the callback on the calling (background) thread.
 */
public final class ContactsWithoutNameTask extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final HashSet ignoredContactSources;
    public final Function1 callback;

    @Override
    public Unit invoke() {
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader.loadDeviceContacts(owner, contacts, ignoredContactSources);
        ArrayList<Contact> withoutName = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            // Because of trim(), a name made only of spaces, such as "   ", counts as having no
            // name, just like an empty one.
            if (contacts.valueAt(i).getName().trim().isEmpty()) {
                withoutName.add(contacts.valueAt(i));
            }
        }
        callback.invoke(withoutName);
        return Unit.INSTANCE;
    }

    public ContactsWithoutNameTask(ContactLoader owner, HashSet ignoredContactSources, Function1 callback) {
        super(0);
        this.owner = owner;
        this.ignoredContactSources = ignoredContactSources;
        this.callback = callback;
    }
}
