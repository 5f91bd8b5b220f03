/*
 * Callback taking whether an export path is set. When true, it reads last_export_path from the
 * "Prefs" preferences of the DashboardActivity host and starts an ExportTask with a
 * VcfBackupFileExporter built around this callback.
 */
package app.contacts.ui

import android.app.Activity
import android.content.Context
import app.contacts.data.ExportTask
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity

class ExportPathLambda(
    val fragment: BackupFragment,
    private val requestCode: Int,
    private val activity: Activity?
) : Function1<Boolean, Unit> {

    override fun invoke(hasPath: Boolean) {
        if (!hasPath) return
        val act = activity as DashboardActivity
        val exportPath = act.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("last_export_path", "")!!
        val vcfExportFile = VcfBackupFileExporter(this)
        ExportTask(requestCode, act, exportPath, false, vcfExportFile)
    }
}
