/*
 * Passes results from the contact loaders to listener fields the UI assigns, one field per kind of
 * data, and can wipe stored data through a RemoveAllDataJob. Callers write the public listener
 * fields directly and may replace them at any time; each callback reads its field once into a
 * local before checking and calling it. contactUseCase comes from MergeEventRelayProvider and is
 * read only by closeRealm.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.duplicate.Contact2;
import app.contact.provider.ContactUseCase;
import app.contact.provider.RemoveAllDataJob;
import app.contacts.callback.listeners.ContactItemsCallback;
import app.contacts.callback.listeners.ContactItemsListener;
import app.contacts.callback.listeners.ContactsCallback;
import app.contacts.callback.listeners.ContactsLoadCallback;
import app.contacts.callback.listeners.DuplicateByNameCallback;
import app.contacts.callback.listeners.DuplicateByNameListener;
import app.contacts.callback.listeners.DuplicateByNumberCallback;
import app.contacts.callback.listeners.DuplicateByNumberListener;
import app.contacts.callback.listeners.GroupsCallback;
import app.contacts.callback.listeners.GroupsListener;
import app.contacts.callback.listeners.ItemsCallback;
import app.contacts.callback.listeners.ItemsListener;
import app.contacts.callback.listeners.ItemsLoadCallback;
import app.contacts.callback.listeners.ItemsLoadListener;
import app.net.result.ErrorDetails;
import app.scan.base.BaseFragment2;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Forwards each load result and error to the listener field for that kind of data. A listener left
 * null means the event is dropped silently. Both the result and the error for one kind go to the
 * same field, for example onContactsError and onContactsLoaded both go to contactCallback.
 */
public final class MergeEventRelay extends BaseFragment2 implements ContactsCallback, DuplicateByNumberCallback, DuplicateByNameCallback, ItemsCallback, ContactItemsCallback, GroupsCallback, ItemsLoadCallback {
    /**
     * Receives duplicate-by-number results and errors.
     */
    public DuplicateByNumberListener mergeCallback;
    /**
     * Receives duplicate-by-name results and errors.
     */
    public DuplicateByNameListener duplicateCallback;
    /**
     * Receives the NoNumberContact list and its load error.
     */
    public ContactItemsListener deleteCallback;
    /**
     * Receives the NoNameContact list and its load error.
     */
    public ItemsListener scanCallback;
    /**
     * Receives the MostContactedContact list and its load error.
     */
    public GroupsListener loadCallback;
    /**
     * Receives the Contact2 item list on success and the generic onError failure.
     */
    public ItemsLoadListener errorCallback;
    /**
     * Receives the full Contact list and its load error.
     */
    public ContactsLoadCallback contactCallback;
    /**
     * Set by MergeEventRelayProvider after construction and handed to RemoveAllDataJob in
     * closeRealm.
     */
    public ContactUseCase contactUseCase;

    /** Empties every table, so the next read of the main table finds it empty and asks for a sync. */
    public final void closeRealm() {
        // runBlocking holds the calling thread until the job's suspend work completes, so a call
        // on the main thread stalls the UI for the whole wipe. The lambda ignores the scope and
        // runs the job with the coroutine's continuation.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new RemoveAllDataJob(contactUseCase).invoke(continuation));
        } catch (InterruptedException e) {
            // Re-sets the interrupt flag that throwing InterruptedException cleared, so code
            // further up can still see it; any other exception propagates.
            Thread.currentThread().interrupt();
        }
    }

    public MergeEventRelay() {
        // instances are created but not kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    @Override
    public void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> contacts) {
        // Copied to a local once so a reassignment from another thread between the check and the
        // call cannot yield a NullPointerException; every forwarding method here does the same.
        DuplicateByNumberListener duplicateByNumberListener = mergeCallback;
        if (duplicateByNumberListener != null) {
            duplicateByNumberListener.onNumberDuplicatesLoaded(contacts);
        }
    }

    @Override
    public void onDuplicateByNumberError(ErrorDetails error) {
        DuplicateByNumberListener duplicateByNumberListener = mergeCallback;
        if (duplicateByNumberListener != null) {
            duplicateByNumberListener.onNumberDuplicatesError(error);
        }
    }

    @Override
    public void onContactsError(ErrorDetails error) {
        ContactsLoadCallback contactsLoadCallback = contactCallback;
        if (contactsLoadCallback != null) {
            contactsLoadCallback.onContactListError(error);
        }
    }

    @Override
    public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> contacts) {
        DuplicateByNameListener duplicateByNameListener = duplicateCallback;
        if (duplicateByNameListener != null) {
            duplicateByNameListener.onNameDuplicatesLoaded(contacts);
        }
    }

    @Override
    public void onDuplicateByNameError(ErrorDetails error) {
        DuplicateByNameListener duplicateByNameListener = duplicateCallback;
        if (duplicateByNameListener != null) {
            duplicateByNameListener.onNameDuplicatesError(error);
        }
    }

    /**
     * Results for NoNameContact lists arrive here as onNoNameContactsLoaded and leave as
     * onItemListLoaded on scanCallback.
     */
    @Override
    public void onNoNameContactsLoaded(ArrayList<NoNameContact> contacts) {
        ItemsListener itemsListener = scanCallback;
        if (itemsListener != null) {
            // The NoNameContact list is passed on as is to onItemListLoaded, with no conversion
            // here.
            itemsListener.onItemListLoaded(contacts);
        }
    }

    @Override
    public void onNoNameContactsError(ErrorDetails error) {
        ItemsListener itemsListener = scanCallback;
        if (itemsListener != null) {
            itemsListener.onItemListError(error);
        }
    }

    /**
     * Both this success path and onError below use errorCallback.
     */
    @Override
    public void onItemsLoaded(ArrayList<Contact2> contacts) {
        ItemsLoadListener itemsLoadListener = errorCallback;
        if (itemsLoadListener != null) {
            itemsLoadListener.onItemsLoadSucceeded(contacts);
        }
    }
    /**
     * onError carries no kind of data in its name; it pairs with onItemsLoaded through
     * errorCallback's onItemsLoadFailed.
     */
    @Override
    public void onError(ErrorDetails error) {
        ItemsLoadListener itemsLoadListener = errorCallback;
        if (itemsLoadListener != null) {
            itemsLoadListener.onItemsLoadFailed(error);
        }
    }
    /**
     * NoNumberContact results go to deleteCallback as onContactItemListLoaded.
     */
    @Override
    public void onNoNumberContactsLoaded(ArrayList<NoNumberContact> contacts) {
        ContactItemsListener contactItemsListener = deleteCallback;
        if (contactItemsListener != null) {
            contactItemsListener.onContactItemListLoaded(contacts);
        }
    }
    @Override
    public void onNoNumberContactsError(ErrorDetails error) {
        ContactItemsListener contactItemsListener = deleteCallback;
        if (contactItemsListener != null) {
            contactItemsListener.onContactItemListError(error);
        }
    }
    /**
     * MostContactedContact results go to loadCallback as onGroupListLoaded.
     */
    @Override
    public void onGroupsLoaded(ArrayList<MostContactedContact> contacts) {
        GroupsListener groupsListener = loadCallback;
        if (groupsListener != null) {
            groupsListener.onGroupListLoaded(contacts);
        }
    }
    @Override
    public void onGroupsError(ErrorDetails error) {
        GroupsListener groupsListener = loadCallback;
        if (groupsListener != null) {
            groupsListener.onGroupListError(error);
        }
    }

    /**
     * The only success path for plain Contact lists; errors for it come through onContactsError
     * above.
     */
    @Override
    public void onContactsLoaded(ArrayList<Contact> contacts) {
        ContactsLoadCallback contactsLoadCallback = contactCallback;
        if (contactsLoadCallback != null) {
            contactsLoadCallback.onContactListLoaded(contacts);
        }
    }
}
