package app.contacts.data;

import app.contacts.callback.listeners.ContactsCallback;

/**
 * What ContactListTask reports to: the holder of the listener for a loaded contact list.
 */
public class ContactListOwner {
    public ContactsCallback listener;
}
