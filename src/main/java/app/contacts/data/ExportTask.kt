package app.contacts.data

import android.content.Context
import android.os.Environment
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The VCF export dialog: asks for the file name, then hands the file and the contact sources to
 * leave out (none) to [callback]. The file goes to "<external storage>/Contact Cleaner/vcf", or to
 * [path] when the path may be shown and one was saved; the folder is saved as last_export_path.
 * [location] is the backup destination chosen on the Backup tab (0 e-mail, 1 device, 2 share).
 */
class ExportTask(
    val location: Int,
    val activity: DashboardActivity,
    val path: String,
    val hidePath: Boolean,
    private val callback: (File, HashSet<String>) -> Unit
) {
    init {
        val folder = if (hidePath || path.isEmpty()) {
            File(Environment.getExternalStorageDirectory(), "Contact Cleaner/vcf").absolutePath
        } else {
            path
        }
        val nameInput = EditText(activity)
        nameInput.setText("contacts_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()))
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setView(nameInput)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val name = nameInput.text.toString().trim()
                if (name.isEmpty()) {
                    Toast.makeText(activity, R.string.exporting_failed, Toast.LENGTH_SHORT).show()
                } else {
                    File(folder).mkdirs()
                    activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                        .putString("last_export_path", folder).apply()
                    dialog.dismiss()
                    callback(File(folder, "$name.vcf"), HashSet())
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
