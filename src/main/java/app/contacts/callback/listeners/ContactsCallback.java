/*
 * Callback with one method for a loaded list of Contact objects and one for the ErrorDetails of a
 * failed load.
 */
package app.contacts.callback.listeners;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

import app.net.result.ErrorDetails;

public interface ContactsCallback {
    void onContactsError(ErrorDetails errorDetails);
    void onContactsLoaded(ArrayList<Contact> contacts);
}
