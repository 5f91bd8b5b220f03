package app.contacts.ui

import android.app.Activity
import android.content.Intent
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.view.ui.component.activity.BkupRestoreActivity

/**
 * Receives the contacts read from a VCF backup and opens the restore screen with them.
 */
object PathDialogCallback : (Activity, ArrayList<Contact>) -> Unit {
    override fun invoke(activity: Activity, contacts: ArrayList<Contact>) {
        val intent = Intent(activity, BkupRestoreActivity::class.java)
        intent.putParcelableArrayListExtra("IMPORTLIST", contacts)
        activity.startActivity(intent)
    }
}
