/*
 * Listener for a NoNameContact list load: one method takes the items, the other the failure's
 * ErrorDetails.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.NoNameContact;
import app.net.result.ErrorDetails;

public interface ItemsListener {
    void onItemListError(ErrorDetails errorDetails);
    void onItemListLoaded(ArrayList<NoNameContact> items);
}
