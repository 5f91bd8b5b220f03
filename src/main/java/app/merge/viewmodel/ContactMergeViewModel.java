package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ContactsCallback;
import app.contacts.callback.listeners.ContactsLoadCallback;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

/**
 * Relays contact load outcomes to the listener. While the listener is null, loaded lists and
 * errors are discarded, not buffered.
 */
public final class ContactMergeViewModel extends BaseViewModel implements ContactsCallback {

    public ContactUseCase contactUseCase;
    private r.r.p_2<ArrayList<Contact>> contactsLiveData = new r.r.p_2<>();
    public ContactsLoadCallback listener;

    @Override
    public void onContactsError(ErrorDetails error) {
        if(listener !=null){
            listener.onContactsError(error);
        }
    }

    @Override
    public void onContactsLoaded(ArrayList<Contact> contacts) {
        if(listener !=null){
            listener.onContactsLoaded(contacts);
        }
    }



}
