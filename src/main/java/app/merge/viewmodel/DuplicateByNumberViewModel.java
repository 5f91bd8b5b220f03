package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.DuplicateByNumberCallback;
import app.contacts.callback.listeners.DuplicateByNumberListener;

import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

public final class DuplicateByNumberViewModel extends BaseViewModel implements DuplicateByNumberCallback {

    public r.r.p_2<ArrayList<Contact>> contactsLiveData;
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<ErrorDetails>();

    public ArrayList<Contact> contacts;

    public ContactUseCase contactUseCase;

    public DuplicateByNumberListener listener;

    /**
     * Bound to this instance, so results delivered through it update this view model's fields.
     */
    public final NumberLoadCallback callback = new NumberLoadCallback(this);

    public DuplicateByNumberViewModel() {
        // instance is created but not kept
        new r.r.p_2<>();
    }

    /**
     * contactUseCase must be set first, as the factory does; otherwise this throws
     * NullPointerException. Results return through the DuplicateByNumber callbacks below.
     */
    public final void loadDuplicates() {
        contactUseCase.getContactsFromDupliByNumberTable(this);
    }

    @Override
    public void onDuplicateByNumberError(ErrorDetails error) {
        if (listener != null) {
            listener.onDuplicateByNumberError(error);
        }
    }

    @Override
    public void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> contacts) {
        if (listener != null) {
            listener.onDuplicateByNumberLoaded(contacts);
        }
    }

}
