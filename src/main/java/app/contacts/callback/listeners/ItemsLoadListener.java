/*
 * Pair of hooks for a Contact2 list load: onItemsLoadSucceeded gets the list, and
 * onItemsLoadFailed gets the ErrorDetails.
 */
package app.contacts.callback.listeners;

import java.util.ArrayList;

import app.contact.duplicate.Contact2;
import app.net.result.ErrorDetails;

/**
 * Receives the result of loading items.
 */
public interface  ItemsLoadListener {

    void onItemsLoadSucceeded(ArrayList<Contact2> items);

    void onItemsLoadFailed(ErrorDetails errorDetails);
}
