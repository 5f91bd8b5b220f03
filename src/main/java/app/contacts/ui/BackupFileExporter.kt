/*
 * Callback handed to ExportTask on Android Q and newer. It opens an output stream for the chosen
 * file through the dashboard activity and passes it to BackupFragment.exportContacts; under any
 * other host it does nothing.
 */
package app.contacts.ui

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import com.simplemobiletools.commons.models.FileDirItem
import java.io.File

class BackupFileExporter(val fragment: BackupFragment) : (File, HashSet<String>) -> Unit {

    override fun invoke(file: File, ignoredContactSources: HashSet<String>) {
        if (fragment.activity is DashboardActivity) {
            (fragment.activity as DashboardActivity).getOutputStreamForFileItem(FileDirItem(file.absolutePath, file.name), true) {
                // A null stream is dropped inside exportContacts, so no export starts.
                BackupFragment.exportContacts(fragment, ignoredContactSources, it, file)
            }
        }
    }
}
