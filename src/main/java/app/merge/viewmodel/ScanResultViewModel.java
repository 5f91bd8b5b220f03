/*
 * Serves as the GroupsCallback for most-contacted contact lists and passes each list or error to
 * an optional GroupsListener. contactUseCase is filled by the factory, but no method here uses it,
 * so loads start elsewhere with this object as the callback.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.duplicate.MostContactedContact;
import app.contact.provider.ContactUseCase;
import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.GroupsCallback;
import app.contacts.callback.listeners.GroupsListener;

import java.util.ArrayList;

public final class ScanResultViewModel extends BaseViewModel implements GroupsCallback {

    public MutableLiveData<MostContactedContact> contactsLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDetails> errorLiveData = new MutableLiveData<ErrorDetails>();

    public ContactUseCase contactUseCase;

    /**
     * While this is null, both callbacks do nothing, and the delivered data is not kept.
     */
    public GroupsListener listener;

    @Override
    public void onGroupsLoaded(ArrayList<MostContactedContact> contacts) {
        if(listener!=null){
            listener.onGroupListLoaded(contacts);
        }
    }

    @Override
    public void onGroupsError(ErrorDetails error) {
        if(listener!=null){
            listener.onGroupListError(error);
        }
    }

}
