/*
 * Writes a list of contacts to the given output stream through VcfExporter, then reacts to the
 * export result in the hosting fragment. An empty list only shows a toast, and a partial result
 * and a failure each show their own toast. On success, and only while the fragment sits in
 * DashboardActivity, it calls the fragment's loadBackupFiles. It then e-mails the file through the
 * backup view model or opens a share chooser for it, depending on the fragment's backup location.
 * The stream and the file are both supplied by the caller, and the file is what gets mailed or
 * shared.
 */
package app.contacts.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import app.contacts.data.VcfExporter
import com.ralrovo.duplicatecontact.AppApplication
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import java.io.File
import java.io.OutputStream

/**
 * Implements a one-argument function, so an instance can be passed wherever a callback that
 * receives the contact list is expected.
 */
internal class ExportContactsAction(
    private val fragment: BackupFragment,
    private val outputStream: OutputStream,
    private val file: File
) : Function1<java.util.ArrayList<com.ralrovo.duplicatecontact.model.data.local.Contact>, Unit> {

    override fun invoke(contacts: java.util.ArrayList<com.ralrovo.duplicatecontact.model.data.local.Contact>) {
        if (contacts.isEmpty()) {
            fragment.activity?.let {
                Toast.makeText(
                    it,
                    com.ralrovo.duplicatecontact.R.string.no_entries_for_exporting,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            val exportHelper = VcfExporter()
            // The application context serves the export, so it also runs after the fragment is gone.
            exportHelper.export(
                AppApplication.getInstance(),
                outputStream,
                contacts,
                true
            ) { result ->
                when (result) {
                    VcfExporter.ExportResult.PARTIAL -> {
                        // The callback can arrive after the fragment has left its activity;
                        // returning here skips the toast instead of casting a null activity.
                        if (fragment.activity == null) return@export
                        Toast.makeText(
                            (fragment.activity as com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity),
                            com.ralrovo.duplicatecontact.R.string.exporting_some_entries_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // On SUCCESSFUL, while hosted by DashboardActivity, the file is e-mailed (0),
                    // kept on the device (1) or shared (2), as the backup location says.
                    VcfExporter.ExportResult.SUCCESSFUL -> if (fragment.activity is DashboardActivity) {
                        Toast.makeText(
                            (fragment.activity as com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity),
                            com.ralrovo.duplicatecontact.R.string.exporting_successful,
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.loadBackupFiles()
                        // The base context is used both for the FileProvider lookup and to start
                        // the chooser; because it is not an activity, starting from it needs the
                        // FLAG_ACTIVITY_NEW_TASK set further down.
                        val context: Context =
                            ((fragment.activity) as com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity).baseContext
                        if (fragment.backupLocation == 0) {
                            fragment.backupViewModel.sendBackupEmail(fragment.activity as DashboardActivity, file)
                        } else if (fragment.backupLocation == 2) {
                        val absolutePath = file.absolutePath
                        val shareIntent = Intent()
                        // A one-element EXTRA_STREAM list is sent with ACTION_SEND_MULTIPLE; the
                        // first type set here is replaced by text/x-vcard below.
                        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                        shareIntent.type = "application"

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing .VCF files")
                        shareIntent.type = "text/x-vcard"

                        if (Build.VERSION.SDK_INT >= 24) {
                            val uris = ArrayList<Uri>()
                            val fileIn = File(absolutePath)
                            // ownerOnly false makes the file readable by every app, not just this
                            // one.
                            fileIn.setReadable(true, false)
                            val contentUri = FileProvider.getUriForFile(
                                context,
                                context.packageName + ".provider",
                                fileIn
                            )
                            uris.add(contentUri)

                            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        } else {
                            // Below API 24 the plain file URI is shared, and other apps rely on
                            // the readable bit set on the file.
                            val uris = ArrayList<Uri>()
                            val fileIn = File(absolutePath)
                            fileIn.setReadable(true, false)
                            val u = Uri.fromFile(fileIn)
                            uris.add(u)
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        }
                        val chooserIntent = Intent.createChooser(shareIntent, "Share using")

                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(chooserIntent)
                        }
                    }
                    else -> {
                        // Any result other than PARTIAL or SUCCESSFUL is treated as a failure.
                        fragment.activity?.let {
                            Toast.makeText(
                                it,
                                com.ralrovo.duplicatecontact.R.string.exporting_failed,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
