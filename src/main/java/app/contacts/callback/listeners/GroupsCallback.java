/*
 * Callback with one method for a loaded MostContactedContact list and one for a failed load's
 * ErrorDetails.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.MostContactedContact;
import app.net.result.ErrorDetails;

public interface GroupsCallback {
    void onGroupsError(ErrorDetails errorDetails);
    void onGroupsLoaded(ArrayList<MostContactedContact> groups);
}
