package app.contacts.ui

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import java.io.File

/**
 * Same as BackupFileExporter, but the fragment is reached through ExportPathLambda.
 */
class VcfBackupFileExporter(val fragment: ExportPathLambda) : (File, HashSet<String>) -> Unit {

    override fun invoke(file: File, ignoredContactSources: HashSet<String>) {
        if (fragment.fragment.activity is DashboardActivity) {
            (fragment.fragment.activity as DashboardActivity).getOutputStreamForFileItem(c.l.a.a.a.n1(file, fragment.fragment.activity as DashboardActivity), true) {
                BackupFragment.exportContacts(fragment.fragment, ignoredContactSources, it, file)
            }
        }
    }
}
