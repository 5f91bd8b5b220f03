/*
 * Listener for name-based duplicates: onNameDuplicatesLoaded receives the DupliByNameContact list,
 * and onNameDuplicatesError receives the ErrorDetails of a failed load.
 */
package app.contacts.callback.listeners;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;

import app.net.result.ErrorDetails;

public interface DuplicateByNameListener {
    void onNameDuplicatesError(ErrorDetails errorDetails);
    void onNameDuplicatesLoaded(ArrayList<DupliByNameContact> duplicateItems);

}
