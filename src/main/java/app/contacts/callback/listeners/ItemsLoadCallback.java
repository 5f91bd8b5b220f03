package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.Contact2;
import app.net.result.ErrorDetails;

/**
 * Receives the result of loading items.
 */
public interface ItemsLoadCallback {
    /**
     * Called when the items have been loaded.
     *
     * @param duplicates The list of loaded items
     */
    void onItemsLoaded(ArrayList<Contact2> duplicates);

    /**
     * Called when loading the items fails.
     *
     * @param errorDetails Details about the error
     */
    void onError(ErrorDetails errorDetails);
}
