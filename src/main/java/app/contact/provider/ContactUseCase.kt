/*
 * Runs contact reads and writes against ContactRepository away from the caller's thread and passes
 * results to listener callbacks. Each public method launches a coroutine in the scope built from
 * the constructor's context, moves to Dispatchers.IO for the repository call, then returns to the
 * scope's context to call the listener. The methods share only the repository and the context, so
 * they can be called in any order. Concurrent calls give no ordering between their callbacks. A
 * null repository result is reported as an error by some methods and dropped without notice by
 * others.
 */
package app.contact.provider

import app.contacts.callback.listeners.ContactItemsCallback
import app.contacts.callback.listeners.ContactsCallback
import app.contacts.callback.listeners.DuplicateByNameCallback
import app.contacts.callback.listeners.DuplicateByNumberCallback
import app.contacts.callback.listeners.GroupsCallback
import app.contacts.callback.listeners.ItemsCallback
import app.contacts.callback.listeners.ItemsLoadCallback
import app.contacts.callback.result.ContactResultCallback
import app.contacts.repository.ContactRepository
import app.net.result.ErrorDetails
import com.ralrovo.duplicatecontact.model.data.local.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The class is its own CoroutineScope, so every launch inherits this context: its dispatcher is
 * where callbacks run, and its job is the parent of each launched call.
 */
class ContactUseCase(
    val dataRepository: ContactRepository,
    override val coroutineContext: CoroutineContext
) :
    CoroutineScope {

    /**
     * Nothing reports completion, and there is no try/catch, so a repository exception escapes to
     * the scope's context rather than to the caller.
     */
    fun mergeContact(contact: ArrayList<Contact>) {
        launch {
            withContext(Dispatchers.IO) {
                dataRepository.saveContacts(contact)
            }
        }
    }

    /**
     * There is no try/catch here, so only a null result becomes an error; ErrorDetails(null, 500,
     * 1) is the same fallback that getContacts uses.
     */
    fun getContactFromId(callback: ContactResultCallback, id: Int) {
        launch {
            val result = withContext(Dispatchers.IO) {
                dataRepository.getContact(id)
            }
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onError(ErrorDetails(null, 500, 1))
            }
        }
    }

    fun getContacts(callBack: ContactsCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.syncContacts()
                }
                // Only a non-null result with status 200 counts as success. Any other result goes
                // to onContactsError with its own error, or with status 500 if it carries none.
                if (result != null && result.status == 200) {
                    // The cast is unchecked for the element type. If data is not an ArrayList, it
                    // throws ClassCastException, which the catch below turns into onContactsError.
                    callBack.onContactsLoaded(result.data as ArrayList<Contact>)
                } else {
                    callBack.onContactsError(result?.error ?: ErrorDetails(null, 500, 1))
                }
            } catch (e: Exception) {
                // The callback calls sit inside the try as well, so an exception thrown from
                // onContactsLoaded also ends up in onContactsError.
                callBack.onContactsError(ErrorDetails(e))
            }
        }
    }

    fun getContactsFromDupliByNameTable(callBack: DuplicateByNameCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getDupliByNameContacts()
                }
                // A null result calls neither callback, so the listener never gets an answer; only
                // thrown exceptions reach the error path. Each loader below follows the same rule.
                result?.let { callBack.onDuplicateByNameLoaded(it) }
            } catch (e: Exception) {
                callBack.onDuplicateByNameError(ErrorDetails(e))
            }
        }
    }
    fun getContactsFromDupliByNumberTable(callBack: DuplicateByNumberCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getDupliByNumberContacts()
                }
                result?.let { callBack.onDuplicateByNumberLoaded(it) }

            } catch (e: Exception) {
                callBack.onDuplicateByNumberError(ErrorDetails(e))
            }
        }
    }
    /**
     * Reads the stored table through getContacts, unlike the getContacts method above, which calls
     * syncContacts and checks a status code; both report to a ContactsCallback.
     */
    fun getContactsFromMainTable(callBack: ContactsCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getContacts()
                }
                result?.let { callBack.onContactsLoaded(it) }
            } catch (e: Exception) {
                callBack.onContactsError(ErrorDetails(e))
            }
        }
    }

    fun getContactsFromMostContactedTable(callback: GroupsCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getMostContactedContacts()
                }
                result?.let { callback.onGroupsLoaded(it) }
            } catch (e: Exception) {
                callback.onGroupsError(ErrorDetails(e))
            }
        }
    }

    fun getContactsFromNoNameTable(callback: ItemsCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getNoNameContacts()
                }
                result?.let { callback.onNoNameContactsLoaded(it) }
            } catch (e: Exception) {
                callback.onNoNameContactsError(ErrorDetails(e))
            }
        }
    }
    fun getContactsFromNoNumberTable(callback: ContactItemsCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getNoNumberContacts()
                }
                result?.let { callback.onNoNumberContactsLoaded(it) }
            } catch (e: Exception) {
                callback.onNoNumberContactsError(ErrorDetails(e))
            }
        }
    }

    fun getContactsFromUnusedContactTable(callback: ItemsLoadCallback) {
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    dataRepository.getUnusedContacts()
                }
                // Unlike the other loaders, this one sends failures to the generic onError of
                // ItemsLoadCallback.
                result?.let{callback.onItemsLoaded(it)}
            } catch (e: Exception) {
                callback.onError(ErrorDetails(e))
            }
        }
    }
}
