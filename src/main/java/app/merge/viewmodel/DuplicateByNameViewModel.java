/*
 * Loads name-duplicate groups and separately fetches full contacts by id. loadDuplicates passes
 * this object as the DuplicateByNameCallback, so groups and errors reach listener. getContactsById
 * sends each per-id answer through callback, a NameLoadCallback that appends to contacts and
 * republishes contactsLiveData. contactUseCase must be set before either kind of load.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.DuplicateByNameCallback;
import app.contacts.callback.listeners.DuplicateByNameListener;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;

import java.util.ArrayList;

public final class DuplicateByNameViewModel extends BaseViewModel implements DuplicateByNameCallback {

    /**
     * Stays null until getContactsById runs, then is replaced on every call. An observer attached
     * to an older holder receives no further lists.
     */
    public MutableLiveData<ArrayList<Contact>> contactsLiveData;
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<ErrorDetails>();

    /**
     * Shared with NameLoadCallback, which appends each contact it receives. It is reset to an
     * empty list at the start of each lookup.
     */
    public ArrayList<Contact> contacts;

    public ContactUseCase contactUseCase;

    public DuplicateByNameListener listener;

    /**
     * A single callback is reused for every id request made by this view model.
     */
    public final NameLoadCallback callback = new NameLoadCallback(this);

    public DuplicateByNameViewModel() {
        // instance is created but not kept
        new MutableLiveData<>();
    }

    public final void loadDuplicates(){
        contactUseCase.getContactsFromDupliByNameTable(this);
    }

    /**
     * Runs the same table load as loadDuplicates, so its result again goes to listener.
     */
    public final void refresh() {
        loadDuplicates();
    }

    /**
     * Starts a fresh list and holder, then asks for each contact by id; callback appends each
     * result and publishes the list.
     */
    public final void getContactsById(ArrayList<Integer> ids) {
        this.contacts = new ArrayList<>();
        this.contactsLiveData = new MutableLiveData<>();
        // One request is sent per id; an empty list sends none and leaves the new holder without a
        // value. For ids [3, 7], two requests go out, and after both answer, contacts holds two
        // entries in the order the answers arrived.
        for (int i = 0; i < ids.size(); i++) {
            contactUseCase.getContactFromId(callback, ids.get(i));
        }
    }

    @Override
    public void onDuplicateByNameError(ErrorDetails error) {
        if(listener!=null){
            listener.onNameDuplicatesError(error);
        }
    }

    @Override
    public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> contacts) {
        if(listener!=null){
            listener.onNameDuplicatesLoaded(contacts);
        }
    }


}
