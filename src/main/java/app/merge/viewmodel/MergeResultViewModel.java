package app.merge.viewmodel;

import app.contacts.cleaner.data.contact.duplicate.MergedContact;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ItemsLoadCallback;
import app.contacts.callback.listeners.ItemsLoadListener;

import java.util.ArrayList;

/**
 * Relays merged contact results and errors to the listener. Deliveries made while no listener is
 * attached are lost, not stored.
 */
public final class MergeResultViewModel extends BaseViewModel implements ItemsLoadCallback {

    public r.r.p_2<MergedContact> contactsLiveData = new r.r.p_2<>();
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<ErrorDetails>();

    public ContactUseCase contactUseCase;

    public ItemsLoadListener listener;

    @Override
    public void onItemsLoaded(ArrayList<MergedContact> contacts) {
        if(listener!=null){
            listener.onItemsLoaded(contacts);
        }
    }

    @Override
    public void onError(ErrorDetails error) {
        if(listener!=null){
            listener.onError(error);
        }
    }


}
