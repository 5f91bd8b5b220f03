/*
 * Passes contact lists and load errors to a ContactsLoadCallback that can be set through
 * setListener or directly on the public field. The factory fills contactUseCase. With no listener
 * set, results and errors vanish, because the two LiveData holders are not written here.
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

public final class NumberResultViewModel extends BaseViewModel implements ContactsCallback {

    public MutableLiveData<Contact> contactsLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<ErrorDetails>();

    public ContactUseCase contactUseCase;

    public ContactsLoadCallback listener;

    /**
     * Replaces any earlier listener, so only the most recent one receives later results; passing
     * null turns delivery off.
     */
    public final void setListener(ContactsLoadCallback listener) {
        this.listener = listener;
    }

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
