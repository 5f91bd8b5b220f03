package app.merge.viewmodel;

import app.contact.duplicate.MostContactedContact;
import app.contact.duplicate.NoNameContact;
import app.contact.duplicate.NoNumberContact;
import app.contact.duplicate.Contact2;
import app.contact.provider.ContactUseCase;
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

/**
 * Forwards each load result and error to the listener field for that kind of data. A listener left
 * null means the event is dropped silently. Both the result and the error for one kind go to the
 * same field, for example onError13 and onContactsLoaded both go to contactCallback.
 */
public final class MergeEventRelay extends BaseFragment2 implements ContactsCallback, DuplicateByNumberCallback, DuplicateByNameCallback, ItemsCallback, ContactItemsCallback, GroupsCallback, ItemsLoadCallback {
    public DuplicateByNumberListener mergeCallback;
    public DuplicateByNameListener duplicateCallback;
    public ContactItemsListener deleteCallback;
    public ItemsListener scanCallback;
    public GroupsListener loadCallback;
    public ItemsLoadListener errorCallback;
    public ContactsLoadCallback contactCallback;
    public ContactUseCase contactUseCase;

    public MergeEventRelay() {
        // instances are created but not kept
        new r.r.p_2<>();
        new r.r.p_2<>();
        new r.r.p_2<>();
        new r.r.p_2<>();
        new r.r.p_2<>();
        new r.r.p_2<>();
        new r.r.p_2<>();
    }

    @Override
    public void onDuplicateByNumberLoaded(ArrayList<DupliByNumberContact> contacts) {
        // The field is read once into a local so that the null check and the call use the same
        // listener, even if the field is reassigned between them.
        DuplicateByNumberListener duplicateByNumberListener = mergeCallback;
        if (duplicateByNumberListener != null) {
            duplicateByNumberListener.onDuplicateByNumberLoaded(contacts);
        }
    }

    @Override
    public void onError12(ErrorDetails error) {
        DuplicateByNumberListener duplicateByNumberListener = mergeCallback;
        if (duplicateByNumberListener != null) {
            duplicateByNumberListener.onError6(error);
        }
    }

    @Override
    public void onError13(ErrorDetails error) {
        ContactsLoadCallback contactsLoadCallback = contactCallback;
        if (contactsLoadCallback != null) {
            contactsLoadCallback.onError7(error);
        }
    }

    @Override
    public void onDuplicateByNameLoaded(ArrayList<DupliByNameContact> contacts) {
        DuplicateByNameListener duplicateByNameListener = duplicateCallback;
        if (duplicateByNameListener != null) {
            duplicateByNameListener.onDuplicateByNameLoaded(contacts);
        }
    }

    @Override
    public void onError11(ErrorDetails error) {
        DuplicateByNameListener duplicateByNameListener = duplicateCallback;
        if (duplicateByNameListener != null) {
            duplicateByNameListener.onError5(error);
        }
    }

    /**
     * Results for NoNameContact lists arrive here as onItemsLoaded5 and leave as onItemsLoaded3 on
     * scanCallback. The numbered names do not match across the two interfaces.
     */
    @Override
    public void onItemsLoaded5(ArrayList<NoNameContact> contacts) {
        ItemsListener itemsListener = scanCallback;
        if (itemsListener != null) {
            itemsListener.onItemsLoaded3(contacts);
        }
    }

    @Override
    public void onError10(ErrorDetails error) {
        ItemsListener itemsListener = scanCallback;
        if (itemsListener != null) {
            itemsListener.onError4(error);
        }
    }

    /**
     * errorCallback receives the successful Contact2 results as well as errors, despite its name.
     */
    @Override
    public void onItemsLoaded(ArrayList<Contact2> contacts) {
        ItemsLoadListener itemsLoadListener = errorCallback;
        if (itemsLoadListener != null) {
            itemsLoadListener.onItemsLoaded(contacts);
        }
    }
    @Override
    public void onError(ErrorDetails error) {
        ItemsLoadListener itemsLoadListener = errorCallback;
        if (itemsLoadListener != null) {
            itemsLoadListener.onError(error);
        }
    }
    /**
     * NoNumberContact results go to deleteCallback as onItemsLoaded2.
     */
    @Override
    public void onItemsLoaded4(ArrayList<NoNumberContact> contacts) {
        ContactItemsListener contactItemsListener = deleteCallback;
        if (contactItemsListener != null) {
            contactItemsListener.onItemsLoaded2(contacts);
        }
    }
    @Override
    public void onError9(ErrorDetails error) {
        ContactItemsListener contactItemsListener = deleteCallback;
        if (contactItemsListener != null) {
            contactItemsListener.onError3(error);
        }
    }
    /**
     * MostContactedContact results go to loadCallback as onGroupsLoaded.
     */
    @Override
    public void onGroupsLoaded(ArrayList<MostContactedContact> contacts) {
        GroupsListener groupsListener = loadCallback;
        if (groupsListener != null) {
            groupsListener.onGroupsLoaded(contacts);
        }
    }
    @Override
    public void onError8(ErrorDetails error) {
        GroupsListener groupsListener = loadCallback;
        if (groupsListener != null) {
            groupsListener.onError2(error);
        }
    }

    @Override
    public void onContactsLoaded(ArrayList<Contact> contacts) {
        ContactsLoadCallback contactsLoadCallback = contactCallback;
        if (contactsLoadCallback != null) {
            contactsLoadCallback.onContactsLoaded(contacts);
        }
    }
}
