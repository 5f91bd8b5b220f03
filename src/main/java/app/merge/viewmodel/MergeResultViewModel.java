/*
 * Acts as the ItemsLoadCallback for Contact2 list loads and maps its two callbacks onto
 * ItemsLoadListener. A loaded list goes to onItemsLoadSucceeded and an error goes to
 * onItemsLoadFailed. The factory fills contactUseCase, but nothing here calls it, so loads are
 * started elsewhere with this object passed as the callback.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.duplicate.Contact2;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ItemsLoadCallback;
import app.contacts.callback.listeners.ItemsLoadListener;

import java.util.ArrayList;

/**
 * Relays unused contact results and errors to the listener. Deliveries made while no listener is
 * attached are lost, not stored.
 */
public final class MergeResultViewModel extends BaseViewModel implements ItemsLoadCallback {

    public MutableLiveData<Contact2> contactsLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<ErrorDetails>();

    public ContactUseCase contactUseCase;

    /**
     * Attach this before a load is answered; the class keeps no copy of a list that arrives
     * earlier.
     */
    public ItemsLoadListener listener;

    /**
     * The list is passed on unchanged, so an empty list reaches the listener as a success, not an
     * error.
     */
    @Override
    public void onItemsLoaded(ArrayList<Contact2> contacts) {
        if(listener!=null){
            listener.onItemsLoadSucceeded(contacts);
        }
    }

    @Override
    public void onError(ErrorDetails error) {
        if(listener!=null){
            listener.onItemsLoadFailed(error);
        }
    }


}
