package app.contacts.ui

import app.contacts.data.PathDialog
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity

/**
 * Handles the create backup result. On success, shows the path dialog with the given message.
 */
class BackupMessageCallback(private val fragment: VcfBackupFragment, private val message: String) : (Boolean) -> Unit {
    /**
     * A false result does nothing. Success requires the fragment to be attached to a
     * MyBackupsActivity.
     */
    override fun invoke(result: Boolean) {
        if (result) {
            PathDialog(fragment.activity as MyBackupsActivity, message, PathDialogCallback)
        }
    }
}
