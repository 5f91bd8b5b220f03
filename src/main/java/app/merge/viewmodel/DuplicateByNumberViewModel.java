/*
 * Loads groups of contacts that share a phone number and can also fetch full contacts for chosen
 * ids. Group results and errors arrive through this object's DuplicateByNumberCallback methods and
 * go to listener. Per-id answers go to NumberLoadCallback, which grows contacts and republishes it
 * in contactsLiveData. The factory must supply contactUseCase before any load.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.DuplicateByNumberCallback;
import app.contacts.callback.listeners.DuplicateByNumberListener;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

public final class DuplicateByNumberViewModel extends BaseViewModel implements DuplicateByNumberCallback {

    /**
     * Null until loadContactsForSelectedIds runs, then a new holder on each call. An observer must
     * attach to the current holder to see later updates.
     */
    public MutableLiveData<ArrayList<Contact>> contactsLiveData;
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<ErrorDetails>();

    /**
     * Filled one contact at a time by NumberLoadCallback; it restarts empty for each selection.
     */
    public ArrayList<Contact> contacts;

    public ContactUseCase contactUseCase;

    public DuplicateByNumberListener listener;

    /**
     * Created once with the view model and shared by every per-id request.
     */
    public final NumberLoadCallback callback = new NumberLoadCallback(this);

    public DuplicateByNumberViewModel() {
        // instance is created but not kept
        new MutableLiveData<>();
    }

    public final void loadDuplicates() {
        contactUseCase.getContactsFromDupliByNumberTable(this);
    }

    /**
     * Identical to loadDuplicates; it exists as a separate entry point for reloading.
     */
    public final void refresh() {
        loadDuplicates();
    }

    /**
     * Starts a fresh list and holder, then asks for each contact by id; callback appends each
     * result and publishes the list.
     */
    public final void loadContactsForSelectedIds(ArrayList<Integer> ids) {
        this.contacts = new ArrayList<>();
        this.contactsLiveData = new MutableLiveData<>();
        // Issues one request per id, so an empty selection leaves contacts empty and publishes
        // nothing. With three ids, three answers each append one contact and each republish the
        // growing list.
        for (int i = 0; i < ids.size(); i++) {
            contactUseCase.getContactFromId(callback, ids.get(i));
        }
    }

    @Override
    public void onDuplicateByNumberError(ErrorDetails error) {
        if (listener != null) {
            listener.onNumberDuplicatesError(error);
        }
    }

    @Override
    public void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> contacts) {
        if (listener != null) {
            listener.onNumberDuplicatesLoaded(contacts);
        }
    }

}
