/*
 * Handles a backup tap by asking the hosting DashboardActivity for permission with request code 2;
 * only when it is granted does it send the "AN_Backup_now" event and start a contact backup that
 * reports to a ScanResultHandler for the fragment.
 */
package app.contacts.ui

import android.view.View
import app.contacts.data.ContactLoader
import app.contacts.util.ContactsUtils
import com.ralrovo.duplicatecontact.AppApplication
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity

class BackupClickListener(private val fragment: BackupFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (this.fragment.activity as DashboardActivity).requestPermission(
            2
        ) { granted ->
            if (granted) {
                ContactsUtils.sendEvent(fragment.activity, "AN_Backup_now")
                // the first two parameters keep their default values
                ContactLoader(AppApplication.getInstance()).startBackup(
                    listener = ScanResultHandler(fragment)
                )
            }
        }
    }

}
