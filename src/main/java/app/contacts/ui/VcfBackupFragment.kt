/*
 * Lists the host activity's VCF backup paths as files in a RecyclerView and lets the user open,
 * share or delete them. A plain tap asks MyBackupsActivity for permission with a
 * BackupMessageCallback that carries that file's path. A long tap turns on selection mode, which
 * shows the select-all menu and the share/delete bar. Each row's checked state lives in the
 * adapter's selected array, which is indexed in step with backupFiles; ActionClickListener reads
 * it to build a share intent, or confirms before handing deletion to DeleteBackupsClickListener.
 * The fragment casts its activity to MyBackupsActivity, so it works only inside that activity.
 */
package app.contacts.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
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
import app.scan.base.BaseFragment
import app.merge.viewmodel.HistoryViewModel
import app.ui.listener.ItemClickListener
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity
import java.io.File

class VcfBackupFragment : BaseFragment(), ItemClickListener {

    /**
     * Files in display order; an index here is the same position used by the adapter's selected
     * array and by onItemClick.
     */
    var backupFiles = ArrayList<File>()
    /**
     * This class only ever sets this to true, in onItemLongClick; while it is true, plain taps
     * open nothing.
     */
    var isSelectionMode = false
    var adapter: BackupAdapter? = null
    /**
     * Decides whether the next select-all press checks every row or clears every row.
     */
    private var allSelected = false

    override fun getLayoutResId() = R.layout.v_c_f_backup_fragment

    override fun initViewModel() {
        // The cast throws if the fragment is hosted elsewhere, and the !! throws if the activity
        // has no factory yet.
        val viewModeFactory = (activity as MyBackupsActivity).viewModelFactory
        val historyViewModel = viewModeFactory!!.createViewModel(HistoryViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty list leaves adapter null and shows the empty state instead of the
        // RecyclerView.
        val vcfList = (activity as MyBackupsActivity).vcfList

        // A recreated view lists the files once, not again after the earlier ones.
        backupFiles.clear()
        if (vcfList != null && vcfList.isNotEmpty()) {
            for (i in 0 until vcfList.size) {
                val path = vcfList[i]

                Log.i("VCFBackupFragment", "Mira Test showAdapter path: $path")

                backupFiles.add(File(path))
            }
            // The adapter is created only when there are files; the menu handler and
            // ActionClickListener check it for null.
            adapter = BackupAdapter(backupFiles, this, true)
            requireView().findViewById<RecyclerView>(R.id.rv_vcf).layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rv_vcf).adapter = adapter
        } else {
            // backupFiles was just cleared, so this hides the list and shows tv_no_item.
            updateEmptyState(backupFiles)
        }

        // Both bar buttons use one listener class, told apart by the action code from the
        // companion object.
        requireView().findViewById<LinearLayout>(R.id.ll_share_vcf)!!.setOnClickListener(ActionClickListener(ACTION_SHARE, this))
        requireView().findViewById<LinearLayout>(R.id.ll_delete_vcf)!!.setOnClickListener(ActionClickListener(ACTION_DELETE, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows either the list or the no-item text from the size of the list passed in; for example,
     * size 0 hides rv_vcf and shows tv_no_item.
     */
    fun updateEmptyState(backupFiles: ArrayList<File>) {
        if (backupFiles.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_vcf).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_item).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_vcf).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_no_item).visibility = View.VISIBLE
        }
    }

    override fun onRefresh() {
    }

    /**
     * Outside selection mode this hides the options menu and asks the activity for permission with
     * request code 1; the callback decides what happens to the path afterwards.
     */
    override fun onItemClick(view: View, position: Int) {
        Log.i("VCFBackupFragment", "Mira Test onViewClicked" + backupFiles[position].name)

        if (!isSelectionMode) {
            setMenuVisibility(false)
            setHasOptionsMenu(false)

            val file: File = backupFiles[position]
            val path = file.path

            (activity as MyBackupsActivity).requestPermission(
                1,
                BackupMessageCallback(this, path)
            )
        }
    }

    /**
     * Enters selection mode: the options menu (select all) and the share/delete bar become
     * visible.
     */
    override fun onItemLongClick(view: View, position: Int): Boolean {
        isSelectionMode = true
        setHasOptionsMenu(true)
        setMenuVisibility(true)
        requireView().findViewById<LinearLayout>(R.id.ll_share_delete_vcf).visibility = View.VISIBLE

        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.selectall_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        Log.i("HomeFragment", "Mira Test onOptionsItemSelected item " + item.itemId)

        //Handle the select all event.
        if (item.itemId == R.id.selectall_menu) {
            // The current flag picks the branch. With three files, the first press sets every flag
            // to true and shows the checked icon; the next press sets all three to false.
            val b = allSelected

            if (b) {
                allSelected = false
                item.icon = resources.getDrawable(R.drawable.ic_uncheck_round_white)
                if (adapter != null) {
                    for (i in 0 until adapter?.selected!!.size) {
                        adapter?.selected!![i] = false
                    }
                }
            } else {
                allSelected = true
                item.icon = resources.getDrawable(R.drawable.ic_check_round_white)
                if (adapter != null) {
                    for (i in 0 until adapter?.selected!!.size) {
                        adapter?.selected!![i] = true
                    }
                }
            }
            // Every row's flag may have changed, so all rows are rebound.
            adapter?.notifyDataSetChanged()
            return true
        }

        // Any item other than select-all goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Action codes handled by ActionClickListener
        const val ACTION_SHARE = 0
        const val ACTION_DELETE = 1
    }

    /**
     * Each instance holds one action code and the fragment; onClick branches on that code.
     */
    class ActionClickListener(private val action: Int, private val fragment: VcfBackupFragment) :
        View.OnClickListener {

        override fun onClick(v: View) {
            when (action) {

                ACTION_SHARE -> {
                    // This counts loaded files, not selected ones, so the toast appears only when
                    // nothing was loaded; an empty selection is caught after the loop.
                    if (fragment.backupFiles.size > 0) {

                        // A multi-item send carries a list of content URIs. The wildcard type lets
                        // any receiver offer itself, and the read flag grants receivers access to
                        // those URIs.
                        val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        val shareBody =
                            "Download this cool " + fragment.getString(R.string.app_name) + " app from https://play.google.com/store/apps/details?id=" + fragment.requireActivity().packageName
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        sharingIntent.type = "*/*"
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        val paths: ArrayList<Uri> = ArrayList()

                        for (file in fragment.backupFiles) {
                            val adapter = fragment.adapter
                            // indexOf turns the file back into its row position, so that it can be
                            // looked up in the adapter's selected flags.
                            if (adapter != null && adapter.selected!![fragment.backupFiles.indexOf(file)]) {
                                // The authority is the package name plus ".provider";
                                // getUriForFile throws if the file lies outside the paths set up
                                // for that provider.
                                paths.add(
                                    FileProvider.getUriForFile(
                                        fragment.requireActivity(),
                                        fragment.requireActivity().packageName + ".provider",
                                        file
                                    )
                                )
                            }
                        }
                        // Files are loaded but none are checked, so no chooser is opened.
                        if (paths.isEmpty()) {
                            Toast.makeText(fragment.requireActivity(), "Please select item", Toast.LENGTH_SHORT).show()
                            return
                        }

                        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, paths)

                        fragment.startActivity(Intent.createChooser(sharingIntent, "Share"))
                    } else {
                        // The toast is shown only when the host is MyBackupsActivity.
                        if (fragment.activity is MyBackupsActivity) {
                            val toast = Toast.makeText(
                                fragment.activity as MyBackupsActivity,
                                "Please select item",
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                    }
                }

                ACTION_DELETE -> {

                    // Deletion is offered only when files are loaded. "Yes" hands the fragment to
                    // DeleteBackupsClickListener, and "No" uses the shared dismiss listener
                    // instance.
                    if (fragment.backupFiles.size > 0) {
                        val context = fragment.context
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(R.string.delete)
                        builder.setPositiveButton(
                            "Yes",
                            DeleteBackupsClickListener(fragment)
                        )
                        builder.setNegativeButton("No", DismissAlertOnClickListener.INSTANCE)
                        builder.show()

                    } else {
                        if (fragment.activity is MyBackupsActivity) {
                            val toast = Toast.makeText(
                                fragment.activity as MyBackupsActivity,
                                "Please select item",
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                    }
                }
            }
        }
    }
}
