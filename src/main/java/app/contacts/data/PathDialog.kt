package app.contacts.data

import android.app.Activity
import android.widget.Toast
import app.tasks.core.exec.BackgroundExecutor
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import java.io.File
import java.io.FileInputStream

/**
 * Reads the contacts of the VCF backup at [path] off the main thread, then hands them to
 * [callback] on the main thread; a file that cannot be read shows a toast instead.
 */
class PathDialog(
    val activity: Activity,
    val path: String,
    val callback: (Activity, ArrayList<Contact>) -> Unit
) {
    init {
        BackgroundExecutor.execute {
            val contacts: ArrayList<Contact>? = try {
                FileInputStream(File(path)).use { VcfExporter.parse(it) }
            } catch (e: Exception) {
                null
            }
            activity.runOnUiThread {
                if (contacts == null) {
                    Toast.makeText(activity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
                } else {
                    callback(activity, contacts)
                }
            }
        }
    }
}
