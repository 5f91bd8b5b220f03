/*
 * Callback with one method for a loaded NoNameContact list and one for a failed load's
 * ErrorDetails.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.NoNameContact;
import app.net.result.ErrorDetails;

public interface ItemsCallback {
    void onNoNameContactsError(ErrorDetails errorDetails);
    void onNoNameContactsLoaded(ArrayList<NoNameContact> items);
}
