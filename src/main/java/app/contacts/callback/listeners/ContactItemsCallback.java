package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.NoNumberContact;
import app.net.result.ErrorDetails;

/**
 * Receives the loaded NoNumberContact items, or the error that stopped loading them.
 */
public interface ContactItemsCallback {
    void onContactItemsError(ErrorDetails errorDetails);
    void onContactItemsLoaded(ArrayList<NoNumberContact> items);
}
