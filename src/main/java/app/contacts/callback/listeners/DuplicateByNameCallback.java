/*
 * Callback for a duplicates-by-name load: onDuplicateByNameLoaded takes the DupliByNameContact
 * list, and onDuplicateByNameError takes the failure's ErrorDetails.
 */
package app.contacts.callback.listeners;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;

import app.net.result.ErrorDetails;

public interface DuplicateByNameCallback {

    void onDuplicateByNameError(ErrorDetails errorDetails);
    void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> duplicateItems);

}
