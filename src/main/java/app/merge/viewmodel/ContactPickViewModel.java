/*
 * Passes contact-list results and errors to an optional listener and starts no load of its own. It
 * only reacts when some loader calls it as a ContactsCallback, and with no listener set, each
 * delivery is discarded.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ContactsCallback;
import app.contacts.callback.listeners.ContactsLoadCallback;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class ContactPickViewModel extends BaseViewModel implements ContactsCallback {

    /**
     * Assign this before a load is answered; a result that arrives while it is null is not kept
     * for later.
     */
    public ContactsLoadCallback listener;

    private MutableLiveData<ArrayList<Contact>> contactsLiveData = new MutableLiveData<>();

    @Override
    public void onContactsError(ErrorDetails error) {
        if(listener!=null){
            listener.onContactListError(error);
        }
    }

    @Override
    public void onContactsLoaded(ArrayList<Contact> contacts) {
        if(listener!=null){
            listener.onContactListLoaded(contacts);
        }
    }
}
