package app.merge.viewmodel;

import app.contact.duplicate.NoNumberContact;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ContactItemsCallback;
import app.contacts.callback.listeners.ContactItemsListener;

import java.util.ArrayList;

/**
 * Relays no-number contact results and errors to the listener. Calls that arrive while the
 * listener is null are lost, not queued for later.
 */
public final class ExportResultViewModel extends BaseViewModel implements ContactItemsCallback {

    public r.r.p_2<NoNumberContact> contactsLiveData = new r.r.p_2<>();
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<>();

    public ContactUseCase contactUseCase;

    public ContactItemsListener listener;

    @Override
    public void onNoNumberContactsError(ErrorDetails error) {
        if(listener!=null){
            listener.onNoNumberContactsError(error);
        }
    }

    @Override
    public void onNoNumberContactsLoaded(ArrayList<NoNumberContact> contacts) {
        if(listener!=null){
            listener.onNoNumberContactsLoaded(contacts);
        }
    }
}
