/*
 * Receives single-contact lookups for DuplicateByNameViewModel and writes into that view model's
 * shared state. Errors go to errorLiveData; each success is appended to contacts, and then the
 * whole list is published again. getContactsById must run first so that the list and its holder
 * both exist; before that, a success changes nothing.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.net.result.ErrorDetails;
import app.contacts.callback.result.ContactResultCallback;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class NameLoadCallback implements ContactResultCallback {


    public final DuplicateByNameViewModel viewModel;

    public NameLoadCallback(DuplicateByNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ErrorDetails error) {
        // LiveData.setValue must run on the main thread, so this callback has to be invoked there.
        viewModel.errorLiveData.setValue(error);
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<Contact> contacts = viewModel.contacts;
        if(contacts!=null)
        ((ArrayList) contacts).add(data);
        MutableLiveData<ArrayList<Contact>> contactsLiveData =
                viewModel.contactsLiveData;
        if(contactsLiveData!=null){
            // The list is read again rather than reusing the local reference, so the publish
            // always uses the view model's current list.
            ArrayList<Contact> currentContacts = viewModel.contacts;
            // The same list object is published each time, so observers see it grow: after two
            // answers, it holds two contacts.
            contactsLiveData.setValue(currentContacts);
        }

    }
}
