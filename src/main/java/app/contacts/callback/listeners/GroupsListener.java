/*
 * Listener for a MostContactedContact list load: one method takes the list, the other the
 * failure's ErrorDetails.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.MostContactedContact;
import app.net.result.ErrorDetails;

public interface GroupsListener {
    void onGroupListError(ErrorDetails errorDetails);
    void onGroupListLoaded(ArrayList<MostContactedContact> groups);
}
