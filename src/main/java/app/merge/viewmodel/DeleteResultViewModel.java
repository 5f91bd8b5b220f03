/*
 * Passes no-name contact lists and their load errors to an optional ItemsListener. Its factory
 * fills contactUseCase, but this class issues no request itself, so results only arrive when
 * another caller supplies it as the ItemsCallback.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.duplicate.NoNameContact;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ItemsCallback;
import app.contacts.callback.listeners.ItemsListener;

import java.util.ArrayList;

public final class DeleteResultViewModel extends BaseViewModel implements ItemsCallback {

    public MutableLiveData<NoNameContact> contactsLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<ErrorDetails>();

    public ContactUseCase contactUseCase;

    /**
     * While this is null, each loaded list or error is dropped rather than queued.
     */
    public ItemsListener listener;

    @Override
    public void onNoNameContactsLoaded(ArrayList<NoNameContact> contacts) {
        if(listener!=null){
            listener.onItemListLoaded(contacts);
        }
    }

    @Override
    public void onNoNameContactsError(ErrorDetails error) {
        if(listener !=null){
            listener.onItemListError(error);
        }
    }

}
