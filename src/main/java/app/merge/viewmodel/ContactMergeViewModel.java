/*
 * Requests the main-table contacts from the use case and passes the outcome to an optional
 * listener. loadAllContacts hands this object to the use case as the callback, so the answer comes
 * back through onContactsLoaded or onContactsError. contactUseCase must be assigned before
 * loading, as the factory does; a result that arrives while listener is null is lost.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ContactsCallback;
import app.contacts.callback.listeners.ContactsLoadCallback;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

public final class ContactMergeViewModel extends BaseViewModel implements ContactsCallback {

    /**
     * Filled by ContactMergeViewModelFactory; if it is still null, loadAllContacts throws
     * NullPointerException.
     */
    public ContactUseCase contactUseCase;
    private MutableLiveData<ArrayList<Contact>> contactsLiveData = new MutableLiveData<>();
    public ContactsLoadCallback listener;

    /**
     * Loads the contacts of the main table; an empty list means no scan has stored any yet.
     */
    public final void loadAllContacts() {
        // The use case answers through this object's callbacks, which then forward the answer to
        // listener.
        contactUseCase.getContactsFromMainTable(this);
    }

    @Override
    public void onContactsError(ErrorDetails error) {
        if(listener !=null){
            listener.onContactListError(error);
        }
    }

    @Override
    public void onContactsLoaded(ArrayList<Contact> contacts) {
        if(listener !=null){
            listener.onContactListLoaded(contacts);
        }
    }



}
