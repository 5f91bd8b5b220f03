/*
 * Carries out a confirmed merge of same-name contacts. On Proceed it dismisses the dialog held in
 * the shared Ref. If the fragment's contacts list is non-empty, it shows the dashboard progress
 * dialog and, for each contact, reads its name and details back from the contacts provider into a
 * Contact. It then deletes the provider Data rows tied to the contact's id, with a second delete
 * when the first removes nothing. After the loop it shows a toast, posts a ReloadRunnable after
 * three seconds, passes the list to contactUseCase.mergeContact and launches DeleteAllByNameJob in
 * the use case's coroutine scope.
 */
package app.contacts.ui

import android.content.DialogInterface
import android.os.Handler
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.contact.provider.DeleteAllByNameJob
import app.contacts.data.ContactLoader
import com.ralrovo.duplicatecontact.BuildConfig
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.Email
import com.ralrovo.duplicatecontact.model.data.local.Event
import com.ralrovo.duplicatecontact.model.data.local.IM
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Takes the Ref rather than the dialog because the dialog is created after this listener, and
 * element is read only at click time.
 */
class MergeConfirmListener(
    private val fragment: MergeByNameFragment,
    private val alertDialog: Ref.ObjectRef<AlertDialog?>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog is dismissed first, before the provider queries and deletes below, which run
        // inside this click callback.
        val dialog1 = alertDialog.element as AlertDialog?

        dialog1?.dismiss()
        // contacts is filled by the fragment's LiveData observer. When it is null or empty, the
        // click only dismisses the dialog.
        val contacts = fragment.contacts

        contacts?.let { contactlist ->
            if (contactlist.isNotEmpty()) {
                // activity!! throws if the fragment has been detached by the time Proceed is
                // clicked.
                val activity = fragment.activity!!

                // The progress dialog appears only with a DashboardActivity host, and
                // onNameDuplicatesLoaded dismisses it after the next load.
                if (fragment.activity is DashboardActivity) {
                    val mainActivity = fragment.activity as DashboardActivity
                    mainActivity.showProgressDialog()
                }

                val contentResolver = activity.contentResolver
                // Each iteration builds its own ContactLoader on the activity, looks the contact
                // up and then deletes it. If one contact fails partway, the contacts before it are
                // already deleted.
                for (contact in contactlist) {
                    // It will delete contact from phone default database
                    if (BuildConfig.DEBUG) Log.d("NoNumberFragment", "Mira Test deleteNoNumberContactById id : " + contact.id)

                    // load the contact with this raw id from the contacts provider
                    val contactLoader = ContactLoader(activity)
                    val rawContactId = contact.id
                    var contact2: Contact? = null
                    // An id of 0 skips the lookup and leaves contact2 null, but the deletes below
                    // still run with that id.
                    if (rawContactId != 0) {
                        // Matches this raw contact's structured-name and organization rows. The
                        // args fill the placeholders in order, e.g. id 42 gives the name type,
                        // then the organization type, then 42 for RAW_CONTACT_ID.
                        val CONTACT_LIST_SELECTION =
                            "(" +
                                    ContactsContract.Data.MIMETYPE + " = ? OR " +
                                    ContactsContract.Data.MIMETYPE + " = ?" +
                                    ") AND " +
                                    ContactsContract.Data.RAW_CONTACT_ID + " = ?"

                        val CONTACT_LIST_SELECTION_ARGS =
                            arrayOf<String>(
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                                rawContactId.toString()
                            )

                        // contactLoader.columns decides which columns the cursor carries, so the
                        // column reads below depend on it.
                        val c = contactLoader.context.getContentResolver().query(
                            ContactsContract.Data.CONTENT_URI,
                            contactLoader.columns,
                            CONTACT_LIST_SELECTION, CONTACT_LIST_SELECTION_ARGS,
                            null
                        )
                        // use closes the cursor even if a read throws. Only the first row is read.
                        c?.use { c ->
                            if (c.moveToFirst()) {
                                // Reads the raw id back from the row, shadowing the outer one. All
                                // lookups below use this value.
                                val rawContactId =
                                    c.getIntColumn(ContactsContract.Data.RAW_CONTACT_ID)
                                val mimetype = c.getStringColumn(ContactsContract.Data.MIMETYPE)
                                var prefix: String = ""
                                var first: String = ""
                                var middle: String = ""
                                var last: String = ""
                                var suffix: String = ""
                                // The name parts are filled only when the first row is the
                                // structured-name row. Otherwise they stay empty strings.
                                if (mimetype == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                                    prefix = c.getStringColumn(ContactsContract.CommonDataKinds.StructuredName.PREFIX)
                                        ?: ""
                                    first = c.getStringColumn(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                                        ?: ""
                                    middle = c.getStringColumn(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
                                        ?: ""
                                    last = c.getStringColumn(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                                        ?: ""
                                    suffix = c.getStringColumn(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)
                                        ?: ""
                                }
                                // Each loader helper is read with get(rawContactId) and a cast.
                                // Missing entries fall back to empty strings or empty lists.
                                val displayNames = contactLoader.getDisplayNames(rawContactId)
                                val displayName =
                                    displayNames.get(rawContactId) as String? ?: ""
                                val photoUri = c.getStringColumn(ContactsContract.Data.PHOTO_URI) ?: ""
                                val phoneNumbers = contactLoader.getPhoneNumbers(rawContactId)
                                val phoneNumberList =
                                    phoneNumbers.get(rawContactId) as ArrayList<PhoneNumber>? ?: ArrayList()

                                val emails = contactLoader.getEmails(rawContactId)
                                val emailList =
                                    emails.get(rawContactId) as ArrayList<Email>? ?: ArrayList()

                                val events = contactLoader.getEvents(rawContactId)
                                val eventList =
                                    events.get(rawContactId) as ArrayList<Event>? ?: ArrayList()

                                val organization =
                                    contactLoader.getOrganizations(rawContactId)
                                        .get(rawContactId) as String?

                                val accountname =
                                    c.getStringColumn(ContactsContract.RawContacts.ACCOUNT_NAME) ?: ""
                                // starred and contactId come from the same first row as the name.
                                val starred = c.getIntColumn(ContactsContract.CommonDataKinds.Contactables.STARRED)
                                val contactId = c.getIntColumn(ContactsContract.RawContacts.CONTACT_ID)
                                val uriThumb = c.getStringColumn(ContactsContract.Data.PHOTO_THUMBNAIL_URI) ?: ""
                                val addresses = contactLoader.getAddresses(rawContactId)
                                var blist = addresses.get(rawContactId) as ArrayList<*>?
                                if (blist == null) {
                                    blist = ArrayList<Any>()
                                }

                                val ims = contactLoader.getIms(rawContactId)

                                val imList =
                                    ims.get(rawContactId) as ArrayList<IM>? ?: ArrayList()

                                // phoneNumberList, emailList and eventList are passed by position,
                                // so their order must match the Contact constructor.
                                contact2 = Contact(
                                    id = rawContactId,
                                    prefix = prefix,
                                    first = first,
                                    middle = middle,
                                    last = last,
                                    suffix = suffix,
                                    displayName = displayName,
                                    photoUri = photoUri,
                                    phoneNumberList,
                                    emailList,
                                    eventList,
                                    accountName = accountname,
                                    contactId = contactId,
                                    thumbnailPath = uriThumb,
                                    photo = null,
                                    imList = imList,
                                    mimetype = mimetype ?: "",
                                )
                            }
                        }
                    }
                    if (BuildConfig.DEBUG) Log.d("NoNumberFragment", "Mira Test deleteNoNumberContactById id 01 : " + contact2?.id)
                    // Removes Data rows whose name_raw_contact_id equals contact.id (the raw
                    // contact id), after the lookup above has read them, and returns the count.
                    val isDeleted = contentResolver.delete(
                        ContactsContract.Data.CONTENT_URI,
                        "name_raw_contact_id='" + contact.id + "'", null
                    )

                    // The fallback removes rows whose raw_contact_id equals the same id. Its count
                    // is only logged, and the loop moves on either way.
                    if (isDeleted == 0) { // fall back to deleting by raw contact id
                        val isDeleted1 = contentResolver.delete(
                            ContactsContract.Data.CONTENT_URI,
                            "raw_contact_id='" + contact.id + "'", null
                        )
                        if (BuildConfig.DEBUG) Log.d("NoNumberFragment", "Mira Test deleteNoNumberContactById isDeleted1: $isDeleted1")
                    }

                    if (BuildConfig.DEBUG) Log.d("NoNumberFragment", "Mira Test deleteNoNumberContactById isDeleted: $isDeleted")
                }

                // Shown once for the whole list after all deletes, whatever the delete counts
                // were.
                val toast = Toast.makeText(
                    activity, "Contacts Merged Successfully", Toast.LENGTH_SHORT
                )
                toast.show()
                // Handler() binds to the Looper of the thread running this click, and
                // ReloadRunnable gets the fragment after 3000 ms.
                Handler().postDelayed(ReloadRunnable(fragment), 3000)

                // mergeContact gets the list read from the fragment before the deletes, and it is
                // called on this thread before the job is launched.
                val contactUseCase = fragment.mergeByNameViewModel.contactUseCase
                contactUseCase.mergeContact(contactlist)

                val mergeByNameViewModel = fragment.mergeByNameViewModel
                val contactUseCas = mergeByNameViewModel.contactUseCase
                // DeleteAllByNameJob is built with the use case and invoked inside the launched
                // coroutine. Its work is not awaited here and may finish after the reload is
                // posted.
                contactUseCas.launch {
                    DeleteAllByNameJob(contactUseCas)()
                }
            }
        }
    }
}
