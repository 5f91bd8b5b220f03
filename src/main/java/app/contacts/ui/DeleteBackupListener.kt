/*
 * Confirms deletion of the selected pdf backups. It walks the adapter's selection flags, deleting
 * each chosen file and removing it from fragment.pdfFiles. It then resets the adapter's data and
 * selection, shows a toast, and refreshes the empty state.
 */
package app.contacts.ui

import android.content.DialogInterface
import android.widget.Toast
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity

class DeleteBackupListener(private val fragment: PdfBackupFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        // Walks backwards so that removeAt never shifts an index still to be checked. For example,
        // with selection [true, false, true], index 2 goes first, then 0. Assumes the selection
        // array and pdfFiles match the item count.
        var i = fragment.adapter!!.getItemCount() - 1
        while (i >= 0) {
            if (fragment.adapter!!.selected!![i]) {
                val file = fragment.pdfFiles[i]
                file.delete()
                fragment.pdfFiles.removeAt(i)
            }
            i--
        }
        fragment.adapter!!.backupFiles = fragment.pdfFiles
        fragment.adapter!!.selected = BooleanArray(fragment.pdfFiles.size)
        fragment.adapter!!.notifyDataSetChanged()
        fragment.adapter!!.notifyDataSetChanged()
        if (fragment.activity is MyBackupsActivity) {
            val toast = Toast.makeText(fragment.activity as MyBackupsActivity, "Deleted Successfully", Toast.LENGTH_SHORT)
            toast.show()
        }
        fragment.updateEmptyState(fragment.pdfFiles)
        dialog.dismiss()
    }
}
