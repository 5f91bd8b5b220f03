/*
 * Holds a loaded contact list and hands it to the owner's listener only when run, so whoever
 * executes this Runnable decides which thread makes the callback.
 */
package app.contacts.data;

import java.util.ArrayList;

public final class ContactListTask implements Runnable {
    public final ContactListOwner owner;
    public final ArrayList contacts;

    @Override
    public final void run() {
        owner.listener.onContactsLoaded(contacts);
    }

    public ContactListTask(ContactListOwner owner, ArrayList contacts) {
        this.owner = owner;
        this.contacts = contacts;
    }
}
