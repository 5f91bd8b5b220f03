package app.merge.viewmodel;

import app.contact.duplicate.MostContactedContact;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.GroupsCallback;
import app.contacts.callback.listeners.GroupsListener;

import java.util.ArrayList;

/**
 * Passes group load results and errors on to the attached listener. With no listener attached,
 * both are dropped and never replayed later.
 */
public final class ScanResultViewModel extends BaseViewModel implements GroupsCallback {

    public r.r.p_2<MostContactedContact> contactsLiveData = new r.r.p_2<>();
    public r.r.p_2<ErrorDetails> errorLiveData = new r.r.p_2<ErrorDetails>();

    public ContactUseCase contactUseCase;

    public GroupsListener listener;

    @Override
    public void onGroupsLoaded(ArrayList<MostContactedContact> contacts) {
        if(listener!=null){
            listener.onGroupsLoaded(contacts);
        }
    }

    @Override
    public void onGroupsError(ErrorDetails error) {
        if(listener!=null){
            listener.onGroupsError(error);
        }
    }

}
