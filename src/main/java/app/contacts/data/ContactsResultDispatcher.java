/*
 * Runnable that ContactMostContactedLoader posts to the main looper; run passes the sorted contact
 * list to that loader's callback on that thread.
 */
package app.contacts.data;

import java.util.ArrayList;

public final class ContactsResultDispatcher implements Runnable {
    public final ContactMostContactedLoader owner;
    public final ArrayList contacts;

    @Override
    public final void run() {
        owner.callback.invoke(contacts);
    }

    public ContactsResultDispatcher(ContactMostContactedLoader owner, ArrayList contacts) {
        this.owner = owner;
        this.contacts = contacts;
    }
}
