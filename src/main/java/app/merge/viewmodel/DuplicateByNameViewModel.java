package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.DuplicateByNameCallback;
import app.contacts.callback.listeners.DuplicateByNameListener;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;

public final class DuplicateByNameViewModel extends BaseViewModel implements DuplicateByNameCallback {

    public r.r.p_2<ArrayList<Contact>> contactsLiveData;
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<ErrorDetails>();

    public ArrayList<Contact> contacts;

    public ContactUseCase contactUseCase;

    public DuplicateByNameListener listener;

    /**
     * Bound to this instance, so results delivered through it update this view model's fields.
     */
    public final NameLoadCallback callback = new NameLoadCallback(this);

    public DuplicateByNameViewModel() {
        // instance is created but not kept
        new r.r.p_2<>();
    }

    /**
     * contactUseCase must be set first, as the factory does; otherwise this throws
     * NullPointerException. Results return through the DuplicateByName callbacks below.
     */
    public final void loadDuplicates(){
        contactUseCase.getContactsFromDupliByNameTable(this);
    }

    @Override
    public void onDuplicateByNameError(ErrorDetails error) {
        if(listener!=null){
            listener.onDuplicateByNameError(error);
        }
    }

    @Override
    public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> contacts) {
        if(listener!=null){
            listener.onDuplicateByNameLoaded(contacts);
        }
    }


}
