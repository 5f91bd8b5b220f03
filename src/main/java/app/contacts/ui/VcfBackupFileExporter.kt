/*
 * Same export step as BackupFileExporter, but reached through an ExportPathLambda. It opens an
 * output stream for the chosen file via the dashboard activity and passes it, with the ignored
 * sources, to BackupFragment.exportContacts.
 */
package app.contacts.ui

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import com.simplemobiletools.commons.models.FileDirItem
import java.io.File

class VcfBackupFileExporter(val fragment: ExportPathLambda) : (File, HashSet<String>) -> Unit {

    override fun invoke(file: File, ignoredContactSources: HashSet<String>) {
        if (fragment.fragment.activity is DashboardActivity) {
            (fragment.fragment.activity as DashboardActivity).getOutputStreamForFileItem(FileDirItem(file.absolutePath, file.name), true) {
                BackupFragment.exportContacts(fragment.fragment, ignoredContactSources, it, file)
            }
        }
    }
}
