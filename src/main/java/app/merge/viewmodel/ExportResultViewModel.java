/*
 * Serves as the ContactItemsCallback for no-number contact lists and passes each list or error to
 * an optional ContactItemsListener. The factory fills contactUseCase, but nothing here starts a
 * load; deliveries happen only when another caller passes this object as the callback.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.duplicate.NoNumberContact;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ContactItemsCallback;
import app.contacts.callback.listeners.ContactItemsListener;

import java.util.ArrayList;

public final class ExportResultViewModel extends BaseViewModel implements ContactItemsCallback {

    public MutableLiveData<NoNumberContact> contactsLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<>();

    public ContactUseCase contactUseCase;

    /**
     * While this is null, loaded lists and errors are silently discarded.
     */
    public ContactItemsListener listener;

    @Override
    public void onNoNumberContactsError(ErrorDetails error) {
        if(listener!=null){
            listener.onContactItemListError(error);
        }
    }

    @Override
    public void onNoNumberContactsLoaded(ArrayList<NoNumberContact> contacts) {
        if(listener!=null){
            listener.onContactItemListLoaded(contacts);
        }
    }
}
