/*
 * Callback pair for a NoNumberContact load: one method takes the loaded list, the other an
 * ErrorDetails failure.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.NoNumberContact;
import app.net.result.ErrorDetails;

public interface ContactItemsCallback {
    void onNoNumberContactsError(ErrorDetails errorDetails);
    void onNoNumberContactsLoaded(ArrayList<NoNumberContact> items);
}
