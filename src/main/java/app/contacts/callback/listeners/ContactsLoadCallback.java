/*
 * Hooks for a Contact list load: onContactListLoaded receives the list, and onContactListError
 * receives the failure's ErrorDetails.
 */
package app.contacts.callback.listeners;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

import app.net.result.ErrorDetails;

public interface ContactsLoadCallback {
    void onContactListError(ErrorDetails errorDetails);
    void onContactListLoaded(ArrayList<Contact> contacts);
}
