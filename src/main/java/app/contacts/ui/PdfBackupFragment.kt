/*
 * Shows the activity's PDF backup files in a RecyclerView and lets the user open, share or delete
 * them. The file list is read from MyBackupsActivity.pdfList when the view is created. pdfFiles
 * and the adapter's selected flags share indices, and both the share action and select-all depend
 * on that pairing. A tap opens a file in a PDF viewer unless selection mode is on. A long press
 * turns selection mode on and shows the options menu and the share/delete bar, after which the
 * share button sends only the flagged files.
 */
package app.contacts.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.BackupAdapter
import app.merge.viewmodel.SettingsViewModel
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity
import java.io.File
import java.util.ArrayList

class PdfBackupFragment : BaseFragment(), ItemClickListener {
    var adapter: BackupAdapter? = null
    /**
     * Files in the order the adapter shows them, so position i here matches adapter.selected[i].
     */
    var pdfFiles: ArrayList<File> = ArrayList()

    /**
     * Set by a long press; while it is true, taps no longer open files.
     */
    var selectionMode = false
    /**
     * Tracks the select-all toggle, so each press of the menu item flips every row to the other
     * state.
     */
    private var allSelected = false

    /**
     * The cast runs on each access, so it throws if the fragment is not attached to a
     * MyBackupsActivity.
     */
    private val myBackupsActivity : MyBackupsActivity get() = activity as MyBackupsActivity

    override fun getLayoutId(): Int = R.layout.p_d_f_backup_fragment
    override fun initViewModel() {
        val factory = myBackupsActivity.viewModelFactory
        var viewModel = factory.createViewModel(SettingsViewModel::class.java)
    }

    override fun initViews() {}

    /**
     * Rebuilds pdfFiles from the activity's path list and attaches a new adapter; for example,
     * paths [a.pdf, b.pdf] give two rows. With a null or empty list no adapter is set, and the
     * empty-state text is shown instead.
     */
    private fun showAdapter() {
        // A recreated view lists the files once, not again after the earlier ones.
        pdfFiles.clear()
        if (!myBackupsActivity.pdfList.isNullOrEmpty()) {
            for (i in myBackupsActivity.pdfList!!.indices) {
                val path = myBackupsActivity.pdfList?.get(i)
                Log.d("VCFBackupFragment", "Nila Test showAdapter path: $path")
                pdfFiles.add(File(path))
            }
            adapter = BackupAdapter(pdfFiles, this, false)
            requireView().findViewById<RecyclerView>(R.id.rv_pdf).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rv_pdf).adapter = adapter
        } else {
            // pdfFiles was just cleared, so this call always switches to the empty-state text.
            updateEmptyState(pdfFiles)
        }
    }

    /**
     * Shows the list when updatedList has entries and the empty-state text when it does not, so
     * only one of the two views is visible after the call.
     */
    fun updateEmptyState(updatedList: ArrayList<File>) {
        if (updatedList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_pdf).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_item_pdf).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_pdf).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_no_item_pdf).visibility = View.VISIBLE
        }
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAdapter()
       requireView().findViewById<LinearLayout>(R.id.ll_share_pdf).setOnClickListener {
           // This checks the file count only. The selection is applied in the loop below, so an
           // empty selection is caught after the loop.
           if (pdfFiles.size > 0) {
               val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
               val appName = getString(R.string.app_name)
               val subject =
                   "Download this cool $appName app from https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
               shareIntent.putExtra(Intent.EXTRA_TEXT, subject)
               shareIntent.type = "*/*"
               // sharing multiple file in a share intent
               shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
               // Example: with three files and selected = [true, false, true], the loop below adds
               // URIs for the first and third files only.
               val fileArray = arrayListOf<Uri>()
               for (file in pdfFiles) {
                   adapter?.let {
                       if (it.selected!![pdfFiles.indexOf(file)]) {
                           // Other apps can read the files only through FileProvider content URIs,
                           // and the authority (packageName plus .provider) must match the
                           // provider declared in the manifest.
                           val uri = FileProvider.getUriForFile(
                               requireActivity(),
                               requireActivity().packageName.toString() + ".provider", file
                           )
                           fileArray.add(uri)
                       }
                   }
               }
               if (fileArray.isEmpty()) {
                   Toast.makeText(requireActivity(), "Please select item", Toast.LENGTH_SHORT).show()
                   // Returning here means no chooser opens when no file is flagged.
                   return@setOnClickListener
               }
               shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileArray)
               startActivity(Intent.createChooser(shareIntent, "Share"))
           } else {
               if (activity is MyBackupsActivity) {
                   Toast.makeText((activity as MyBackupsActivity), "Please select item", Toast.LENGTH_SHORT).show()
               }
           }
       }

       requireView().findViewById<LinearLayout>(R.id.ll_delete_pdf).setOnClickListener {
           if (pdfFiles.size > 0) {
               // The deletion itself is left to DeleteBackupListener, which receives this
               // fragment; No only closes the dialog.
               val builder = AlertDialog.Builder(context)
               builder.setTitle(R.string.delete)
               builder.setPositiveButton("Yes", DeleteBackupListener(this))
               builder.setNegativeButton("No", DismissDialogOnClickListener.INSTANCE)
               builder.show()
           } else {
               if (activity is MyBackupsActivity) {
                   Toast.makeText((activity as MyBackupsActivity), "Please select item", Toast.LENGTH_SHORT).show()
               }
           }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // In selection mode a tap does nothing in this method.
        if (!selectionMode) {
            setMenuVisibility(false)
            setHasOptionsMenu(false)
            val intent = Intent(Intent.ACTION_VIEW)
            val file = File(pdfFiles[position].path)
            val uri: Uri = if (Build.VERSION.SDK_INT < 24) {
                Uri.fromFile(file)
            } else {
                FileProvider.getUriForFile(context!!, context!!.applicationContext.packageName.toString() + ".provider", file)
            }
            intent.setDataAndType(uri, "application/pdf")
            // NO_HISTORY keeps the viewer out of the back stack, and the grant lets the viewer
            // read the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

            startActivity(intent)
        }
    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        // A long press at any position turns on selection mode; returning true consumes the event
        // so no click follows.
        selectionMode = true
        setHasOptionsMenu(true)
        setMenuVisibility(true)
        requireView().findViewById<LinearLayout>(R.id.ll_share_delete_pdf).visibility = View.VISIBLE
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.selectall_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d("HomeFragment", "Nila Test onOptionsItemSelected item ${item.itemId}")
        when (item.itemId) {
            R.id.selectall_menu -> {
                // The branch sets every flag in adapter.selected to the new state and swaps the
                // icon to match, then notifyDataSetChanged redraws the whole list.
                if (allSelected) {
                    allSelected = false
                    val icon = resources.getDrawable(R.drawable.ic_uncheck_round_white)
                    item.icon = icon
                    if (adapter != null) {
                        for (value in adapter?.selected!!.indices) {
                            adapter?.selected!![value] = false
                        }
                    }

                } else {
                    allSelected = true
                    val icon = resources.getDrawable(R.drawable.ic_check_round_white)
                    item.icon = icon
                    if (adapter != null) {
                        for (value in adapter?.selected!!.indices) {
                            adapter?.selected!![value] = true
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
