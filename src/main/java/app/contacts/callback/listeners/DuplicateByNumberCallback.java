/*
 * Callback for a duplicates-by-number load: onDuplicateByNumberLoaded takes the
 * DupliByNumberContact list, and onDuplicateByNumberError takes the failure's ErrorDetails.
 */
package app.contacts.callback.listeners;

import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

import app.net.result.ErrorDetails;

public interface DuplicateByNumberCallback {

    void onDuplicateByNumberError(ErrorDetails errorDetails);
    void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> duplicateItems);

}
