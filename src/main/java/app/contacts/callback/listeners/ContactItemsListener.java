/*
 * Listener for a NoNumberContact list load, with one method for the loaded items and one for the
 * failure's ErrorDetails.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.NoNumberContact;
import app.net.result.ErrorDetails;

public interface ContactItemsListener {
    void onContactItemListError(ErrorDetails errorDetails);
    void onContactItemListLoaded(ArrayList<NoNumberContact> items);
}
