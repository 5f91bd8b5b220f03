/*
 * Runs when the user confirms the merge dialog. It dismisses the dialog and deletes data rows for
 * each selected contact through the activity's content resolver. It then passes the same contacts
 * to the use case's mergeContact and launches DeleteAllByNumberJob in the use case's coroutine
 * scope. A success toast shows straight away and RefreshRunnable is posted to run three seconds
 * later, whatever the deletes returned. With no selection, only the dialog closes.
 */
package app.contacts.ui

import android.content.DialogInterface
import android.os.Handler
import android.provider.ContactsContract
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.contact.provider.DeleteAllByNumberJob
import android.util.Log
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class MergeClickListener(
    private val fragment: MergeByNumberFragment,
    private val mergeDialogRef: Ref.ObjectRef<AlertDialog>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        mergeDialogRef.element?.dismiss()
        val contacts = fragment.selectedContacts
        if (contacts.isNullOrEmpty()) return
        val context = fragment.activity
        if (fragment.activity is DashboardActivity) {
            (fragment.activity as DashboardActivity).showProgressDialog()
        }
        // With no attached activity the resolver is null, every delete below yields null, and the
        // fallback delete is never tried.
        val contentResolver = context?.contentResolver
        for (contact in contacts) {
            Log.d("NoNumberFragment", "Mira Test deleteNoNumberContactById id : $contact")
            // Deletes by NAME_RAW_CONTACT_ID first, with the id quoted inside the selection
            // string; only when that removes zero rows is RAW_CONTACT_ID tried.
            val isDeleted = contentResolver?.delete(
                ContactsContract.Data.CONTENT_URI,
                ContactsContract.Data.NAME_RAW_CONTACT_ID + "='" + contact.id + "'",
                null
            )
            if (isDeleted == 0) {
                val isDeleteds1 = contentResolver?.delete(
                    ContactsContract.Data.CONTENT_URI,
                    ContactsContract.Data.RAW_CONTACT_ID + "='" + contact.id + "'",
                    null
                )
                Log.d("NoNumberFragment", "Mira Test deleteNoNumberContactById isDeleted1: $isDeleteds1")
            }
        }
        context?.let {
            Toast.makeText(it, "Contacts Merged Successfully", Toast.LENGTH_SHORT).show()
        }

        // Handler() binds to the current thread's looper, which for a dialog click is the main
        // thread.
        Handler().postDelayed(RefreshRunnable(fragment), 3000)

        fragment.mergeByNumberViewModel.contactUseCase.mergeContact(contacts)

        fragment.mergeByNumberViewModel.contactUseCase.launch {
            DeleteAllByNumberJob(fragment.mergeByNumberViewModel.contactUseCase)()
        }
    }
}
