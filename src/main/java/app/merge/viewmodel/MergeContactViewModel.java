package app.merge.viewmodel;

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

    public r.r.p_2<ArrayList<Contact>> contactsLiveData;
    public ArrayList<Contact> contacts;
    public ContactUseCase contactUseCase;
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<>();

    /**
     * Each call discards earlier results and replaces contactsLiveData with a new instance.
     * Holders of the previous instance get no results from this call. An empty list still resets
     * both, but requests nothing. A null element fails on unboxing before its request is made.
     */
    public final void mergeContacts(ArrayList<Integer> ids) {
        this.contacts = new ArrayList<>();
        this.contactsLiveData = new r.r.p_2<>();
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            // One request is made per id. Results are appended in the order their callbacks run,
            // which need not match the order of ids.
            ContactUseCase useCase = this.contactUseCase;
            ContactResultCallback callback = this.mergeCallback;
            Object id = ids.get(i);
            useCase.getContactFromId(callback, ((Number) id).intValue());
        }
    }

    /**
     * Declared as a field so every request in mergeContacts shares this one callback and the same
     * contacts list.
     */
    public final ContactResultCallback mergeCallback = new ContactResultCallback() {
        @Override
        public void onError(ErrorDetails error) {
            // An error leaves contacts unchanged. The other requests still run, so a merge can end
            // with a partial list.
            errorLiveData.i(error);
            // message is built but not written anywhere
            String str = "Dana Test onFail" + error.description;
        }

        @Override
        public void onSuccess(Object data) {
            ArrayList<Contact> list = contacts;
            if (list != null) {
                ((ArrayList) list).add(data);
            }
            r.r.p_2<ArrayList<Contact>> liveData = contactsLiveData;
            if (liveData != null) {
                // The whole accumulated list is published after every success, so observers see it
                // grow one contact at a time.
                liveData.i(contacts);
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

    /**
     * The inherited listener callbacks are intentionally no-ops here. Only mergeCallback feeds
     * this model.
     */
    @Override
    public void onItemsLoaded(ArrayList<Contact2> contacts) {

    }

    @Override
    public void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> contacts) {

    }

    @Override
    public void onError12(ErrorDetails error) {

    }

    @Override
    public void onError10(ErrorDetails error) {

    }

    @Override
    public void onItemsLoaded5(ArrayList<NoNameContact> contacts) {

    }

    @Override
    public void onError9(ErrorDetails error) {

    }

    @Override
    public void onItemsLoaded4(ArrayList<NoNumberContact> contacts) {

    }

    @Override
    public void onGroupsLoaded(ArrayList<MostContactedContact> contacts) {

    }

    @Override
    public void onError8(ErrorDetails error) {

    }

    @Override
    public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> contacts) {

    }

    @Override
    public void onError11(ErrorDetails error) {

    }

    @Override
    public void onError(ErrorDetails error) {

    }
}
