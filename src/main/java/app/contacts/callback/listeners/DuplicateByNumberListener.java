/*
 * Listener for number-based duplicates: onNumberDuplicatesLoaded receives the DupliByNumberContact
 * list, and onNumberDuplicatesError receives the ErrorDetails of a failed load.
 */
package app.contacts.callback.listeners;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

import app.net.result.ErrorDetails;

public interface DuplicateByNumberListener {
    void onNumberDuplicatesError(ErrorDetails errorDetails);

    void onNumberDuplicatesLoaded(ArrayList<DupliByNumberContact> duplicateItems);

}
