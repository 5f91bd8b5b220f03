/*
 * Looks up contacts by id through ContactUseCase and gathers the results into one list that is
 * republished through LiveData. mergeContacts replaces both the list and its LiveData, then starts
 * one lookup per id, all sharing mergeCallback. Each success appends to the list and sets the
 * LiveData to that same list, and each failure goes to errorLiveData. contactUseCase must be set
 * before mergeContacts runs, as MergeContactViewModelProvider does. The loader-callback interface
 * methods it implements all have empty bodies.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.duplicate.Contact2;
import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.provider.ContactUseCase;
import app.contacts.callback.listeners.ContactItemsCallback;
import app.contacts.callback.listeners.DuplicateByNameCallback;
import app.contacts.callback.listeners.DuplicateByNumberCallback;
import app.contacts.callback.listeners.GroupsCallback;
import app.contacts.callback.listeners.ItemsCallback;
import app.contacts.callback.listeners.ItemsLoadCallback;
import app.contacts.callback.result.ContactResultCallback;
import app.net.result.ErrorDetails;
import app.scan.base.BaseFragment2;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

public final class MergeContactViewModel extends BaseFragment2 implements
        DuplicateByNumberCallback, DuplicateByNameCallback, ItemsCallback, ContactItemsCallback, GroupsCallback, ItemsLoadCallback {

    /**
     * Replaced on every mergeContacts call, so observers must attach to the new instance after
     * each call.
     */
    public MutableLiveData<ArrayList<Contact>> contactsLiveData;
    /**
     * Grows in the order onSuccess runs; null until the first mergeContacts call.
     */
    public ArrayList<Contact> contacts;
    public ContactUseCase contactUseCase;
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<>();

    /**
     * With an empty id list the list and LiveData are still reset and no lookup starts.
     */
    public final void mergeContacts(ArrayList<Integer> ids) {
        this.contacts = new ArrayList<>();
        this.contactsLiveData = new MutableLiveData<>();
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            ContactUseCase useCase = this.contactUseCase;
            ContactResultCallback callback = this.mergeCallback;
            Object id = ids.get(i);
            // Each id is unboxed through Number, so a null element throws NullPointerException.
            useCase.getContactFromId(callback, ((Number) id).intValue());
        }
    }

    /**
     * Reads the contacts and contactsLiveData fields when a result arrives, so a result from an
     * earlier call lands in whatever list is current.
     */
    public final ContactResultCallback mergeCallback = new ContactResultCallback() {
        @Override
        public void onError(ErrorDetails error) {
            // LiveData.setValue must be called on the main thread, so this callback needs to run
            // there.
            errorLiveData.setValue(error);
            // message is built but not written anywhere
            String str = "Dana Test onFail" + error.description;
        }

        @Override
        public void onSuccess(Object data) {
            ArrayList<Contact> list = contacts;
            // The raw cast adds data without any type check.
            if (list != null) {
                ((ArrayList) list).add(data);
            }
            MutableLiveData<ArrayList<Contact>> liveData = contactsLiveData;
            if (liveData != null) {
                // The same list object is set each time: for three ids that all succeed, observers
                // are notified three times, seeing sizes one, two and three if they read at once.
                liveData.setValue(contacts);
            }
            // messages are built but not written anywhere
            String str = "Dana Test onSuccess data: " + data;
            StringBuilder sb = new StringBuilder();
            sb.append("Dana Test onSuccess contact_temp.size: ");
            ArrayList<Contact> current = contacts;
            sb.append(current != null ? Integer.valueOf(current.size()) : null);
            String sizeMessage = sb.toString();
        }
    };

    @Override
    public void onItemsLoaded(ArrayList<Contact2> contacts) {

    }

    @Override
    public void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> contacts) {

    }

    @Override
    public void onDuplicateByNumberError(ErrorDetails error) {

    }

    @Override
    public void onNoNameContactsError(ErrorDetails error) {

    }

    @Override
    public void onNoNameContactsLoaded(ArrayList<NoNameContact> contacts) {

    }

    @Override
    public void onNoNumberContactsError(ErrorDetails error) {

    }

    @Override
    public void onNoNumberContactsLoaded(ArrayList<NoNumberContact> contacts) {

    }

    @Override
    public void onGroupsLoaded(ArrayList<MostContactedContact> contacts) {

    }

    @Override
    public void onGroupsError(ErrorDetails error) {

    }

    @Override
    public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> contacts) {

    }

    @Override
    public void onDuplicateByNameError(ErrorDetails error) {

    }

    @Override
    public void onError(ErrorDetails error) {

    }
}
