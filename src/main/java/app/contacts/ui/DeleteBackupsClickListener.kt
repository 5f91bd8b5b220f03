/*
 * Deletes the backup files ticked in the fragment's adapter, then rebinds the adapter to the
 * shorter list with a fresh all-false selection array. It then shows a toast when the host is
 * MyBackupsActivity, refreshes the empty state and closes the dialog.
 */
package app.contacts.ui

import android.content.DialogInterface
import android.widget.Toast
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity

class DeleteBackupsClickListener(
    private val fragment: VcfBackupFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val adapter = fragment.adapter!!
        var i = adapter.itemCount
        // Walks from the last position down so that each removeAt never shifts an index still to
        // be checked; for example, removing 3 before 1 keeps index 1 on the same file.
        while (--i >= 0) {
            val selected = adapter.selected!![i]
            if (selected) {
                fragment.backupFiles[i].delete()
                fragment.backupFiles.removeAt(i)
            }
        }
        val backupFiles = fragment.backupFiles
        adapter.backupFiles = backupFiles
        adapter.selected = BooleanArray(backupFiles.size)
        adapter.notifyDataSetChanged()
        fragment.adapter!!.notifyDataSetChanged()
        if (fragment.activity is MyBackupsActivity) {
            Toast.makeText(fragment.activity as MyBackupsActivity, "Deleted Successfully", Toast.LENGTH_SHORT).show()
        }
        fragment.updateEmptyState(fragment.backupFiles)
        dialog.dismiss()
    }
}
