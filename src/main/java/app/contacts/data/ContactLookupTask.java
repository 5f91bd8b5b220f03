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
 * Finds the clones of a contact on the device: the contacts with the same name (ignoring case and
 * outer spaces; a contact without a name has none). With addOriginal, the contact itself is in the list too. The list goes to the
 * callback on the calling thread.
 */
public final class ContactLookupTask extends Lambda<Unit> implements Function0<Unit> {
    public final ContactLoader owner;
    public final Contact contact;
    public final boolean addOriginal;
    public final Function1 callback;

    @Override
    public Unit invoke() {
        SparseArray<Contact> contacts = new SparseArray<>();
        ContactLoader.loadDeviceContacts(owner, contacts, new HashSet());
        String name = contact.getName().trim();
        ArrayList<Contact> clones = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            Contact candidate = contacts.valueAt(i);
            boolean original = candidate.id == contact.id;
            if ((addOriginal || !original) && (original || !name.isEmpty() && candidate.getName().trim().equalsIgnoreCase(name))) {
                clones.add(candidate);
            }
        }
        callback.invoke(clones);
        return Unit.INSTANCE;
    }

    public ContactLookupTask(ContactLoader owner, Contact contact, boolean addOriginal, Function1 callback) {
        super(0);
        this.owner = owner;
        this.contact = contact;
        this.addOriginal = addOriginal;
        this.callback = callback;
    }
}
