/*
 * Backup screen that saves the chosen location and format in the "Prefs" preferences and runs a
 * backup when a "custom-backup-refresh" local broadcast delivers the contacts. The receiver maps
 * the saved location to backupLocation, then either starts PdfBackupTask or goes through
 * doBackupWork. On Android Q and newer, doBackupWork hands ExportTask a BackupFileExporter; below
 * Q it asks for a permission through ExportPathLambda. BackupFileExporter then calls
 * exportContacts, which fetches contacts with ContactsFetchTask and gives them to
 * ExportContactsAction. Separately, loadBackupFiles lists saved vcf and pdf files for
 * MyBackupsActivity.
 */
package app.contacts.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.contacts.callback.listeners.ContactsLoadCallback
import app.contacts.data.ContactsFetchTask
import app.contacts.data.ContactLoader
import app.contacts.data.ExportTask
import app.merge.viewmodel.BackupViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import com.ralrovo.duplicatecontact.BuildConfig
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity
import worker.TaskRunner
import java.io.File
import java.io.OutputStream

class BackupFragment : BaseFragment(), ContactsLoadCallback {

    override fun getLayoutResId() = R.layout.fragment_backup

    // 0 = e-mail, 1 = device, 2 = share
    @JvmField
    var backupLocation = 0

    /**
     * Reads backupLocation once, so the task gets the value the receiver just set. On Q and newer
     * it starts the export from the saved last_export_path, or from that key's default. Below Q it
     * asks the dashboard for permission code 2 and lets ExportPathLambda continue with the same
     * location and activity.
     */
    private fun doBackupWork() {
        val location = backupLocation
        // Throws if the fragment is detached; the receiver checks activity for null before calling
        // this.
        val fragmentActivity = activity!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Throws ClassCastException if the host is not a DashboardActivity.
            val dashboardActivity = fragmentActivity as DashboardActivity
            val path = fragmentActivity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("last_export_path", "")!!
            // BackupFileExporter is the callback that receives the chosen file and the ignored
            // contact sources and opens the stream to write to.
            ExportTask(location, dashboardActivity, path, true, BackupFileExporter(this))
        } else {
            (activity as DashboardActivity).requestPermission(2, ExportPathLambda(this, location, fragmentActivity))
        }
    }

    lateinit var backupViewModel: BackupViewModel
    /**
     * Runs on each "custom-backup-refresh" broadcast, which carries the contacts in the "contact"
     * extra. It keeps them in backupContacts and then dispatches on the saved choices. The
     * broadcast only arrives between onActivityCreated and onDestroyView.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { // Get extra data included in the Intent
            backupContacts = intent.getParcelableArrayListExtra("contact")
            // Throws if the broadcast has no "contact" extra.
            val contacts = backupContacts!!

            // The saved value is a radio button id, not a position. An id matching none of the
            // three leaves backupLocation as it was; with nothing saved, e-mail is assumed.
            when (context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("backup_location_type", R.id.rb_email)) {
                R.id.rb_email -> {
                    backupLocation = 0
                }
                R.id.rb_device -> {
                    backupLocation = 1
                }
                R.id.rb_share -> {
                    backupLocation = 2
                }
            }

            // Defaults to pdf when no format was saved. Any id other than rb_pdf or rb_vcf starts
            // no backup at all. The key spelling must match the one written in onViewCreated.
            val formatId = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("backup_formate_type", R.id.rb_pdf)

            when (formatId) {
                R.id.rb_pdf -> {
                    logD(TAG, "Dana Test doBackupWork$contacts")
                    // The pdf backup runs through TaskRunner with this fragment and the received
                    // list.
                    TaskRunner.execute(PdfBackupTask(this@BackupFragment, contacts))
                }
                R.id.rb_vcf -> {
                    logD(TAG, "Dana Test doBackupWork activuty: $activity")
                    // Guards doBackupWork, which dereferences activity with !!.
                    if (activity != null) {
                        doBackupWork()
                    }
                }
            }

        }
    }
    /**
     * Last list delivered by the broadcast; null until the first one arrives.
     */
    @JvmField
    var backupContacts: ArrayList<Contact>? = null

    /**
     * listFiles returns null when the folder is missing or unreadable, so these arrays may stay
     * null.
     */
    private var vcfDirectory: File? = null
    private var vcfFiles: Array<File>? = null

    private var pdfDirectory: File? = null
    private var pdfFiles: Array<File>? = null

    /**
     * Paths rebuilt by loadBackupFiles and passed to MyBackupsActivity when its button is tapped.
     */
    @JvmField
    var vcfList: ArrayList<String>? = null
    @JvmField
    var pdfList: ArrayList<String>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with the unregister in onDestroyView, so the receiver never outlives the view.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(refreshReceiver, IntentFilter("custom-backup-refresh")) }
        logD(TAG, "Dana Test onActivityCreated")
    }

    override fun onDestroyView() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Scans again so that files written or deleted elsewhere show up on return.
        loadBackupFiles()
    }

    /**
     * Lists both folders under the "Contact Cleaner" directory in external storage and rebuilds
     * both path lists from scratch each time. The My backups button is shown when either listing
     * is non-null, which includes an existing but empty folder. Nothing here hides it again.
     */
    fun loadBackupFiles(){
        vcfDirectory = File(Environment.getExternalStorageDirectory().absolutePath + "/Contact Cleaner/vcf")
        vcfFiles = vcfDirectory!!.listFiles()

        pdfDirectory = File(Environment.getExternalStorageDirectory().absolutePath + "/Contact Cleaner", "pdf")
        pdfFiles = pdfDirectory!!.listFiles()

        vcfList = ArrayList()
        if (vcfFiles != null) {
            for (i in vcfFiles!!.indices) {
                vcfList?.add(vcfFiles!![i].path)
            }
        }

        pdfList = ArrayList()
        if (pdfFiles != null) {
            for (i in pdfFiles!!.indices) {
                pdfList?.add(pdfFiles!![i].path)
            }
        }

        if(vcfFiles != null || pdfFiles != null){
            // requireView throws if no view exists; both callers run after onViewCreated.
            val myBackups = requireView().findViewById<Button>(R.id.button_my_backup)
            myBackups.visibility = View.VISIBLE
        }

        logD(TAG, "Dana Test init vcfList : $vcfList")
        logD(TAG, "Dana Test init pdfList : $pdfList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logD(TAG, "Dana Test init : ${activity!!.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("backup_location_type", R.id.rb_email)}")
        // Stores the checked button's resource id under backup_location_type. The receiver and
        // setUserVisibleHint compare against these ids.
        this.requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).setOnCheckedChangeListener { _, checkedId ->
            (activity as DashboardActivity).getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("backup_location_type", checkedId)
                    .apply() }
        // Uses the same "backup_formate_type" key that the receiver reads.
        this.requireView().findViewById<RadioGroup>(R.id.rg_backup_format).setOnCheckedChangeListener { _, checkedId ->
            (activity as DashboardActivity).getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("backup_formate_type", checkedId)
                    .apply() }
        // Loads the contacts to back up; the export begins when refreshReceiver gets them.
        this.requireView().findViewById<Button>(R.id.button_backup_now).setOnClickListener(BackupClickListener(this))

        // Fills vcfList and pdfList and may reveal the My backups button before the first
        // onResume.
        loadBackupFiles()

        // The lists are read at tap time, so they reflect the latest loadBackupFiles call.
        this.requireView().findViewById<Button>(R.id.button_my_backup).setOnClickListener {
            startActivity(
                Intent(activity, MyBackupsActivity::class.java).apply {
                    putStringArrayListExtra("vcfList", vcfList)
                    putStringArrayListExtra("pdfList", pdfList)
                }
            )
        }
    }

    /**
     * Restores the selections by child position: email, device and share must be children 0, 1 and
     * 2, and pdf and vcf children 0 and 1. Nothing is restored before the view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && activity is DashboardActivity && view != null){
            // For example, a saved rb_device id checks child 1 of rg_backup_loc. RadioGroup.check
            // then fires the change listener, which writes that child's id back to preferences.
            when ((activity as DashboardActivity).getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("backup_location_type", R.id.rb_email)){
                R.id.rb_email -> requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).check(requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).getChildAt(0).id)
                R.id.rb_device -> requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).check(requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).getChildAt(1).id)
                R.id.rb_share -> requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).check(requireView().findViewById<RadioGroup>(R.id.rg_backup_loc).getChildAt(2).id)
            }
            when ((activity as DashboardActivity).getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("backup_formate_type", R.id.rb_pdf)){
                R.id.rb_pdf -> requireView().findViewById<RadioGroup>(R.id.rg_backup_format).check(requireView().findViewById<RadioGroup>(R.id.rg_backup_format).getChildAt(0).id)
                R.id.rb_vcf -> requireView().findViewById<RadioGroup>(R.id.rg_backup_format).check(requireView().findViewById<RadioGroup>(R.id.rg_backup_format).getChildAt(1).id)
            }
        }
    }

    override fun initViewModel() {
        // Both the cast and the factory come from the host; this throws under any other activity
        // type.
        backupViewModel = (activity as DashboardActivity).viewModelFactory
                .createViewModel(BackupViewModel::class.java)
        // Routes loader results to onContactListLoaded and onContactListError.
        backupViewModel.listener = this
    }

    override fun initViews() {
    }

    override fun onContactListLoaded(contacts: ArrayList<Contact>) {

    }

    override fun onContactListError(error: ErrorDetails) {

    }

    companion object {
        private const val TAG = "BackupFragment"

        @JvmStatic
        fun exportContacts(fragment: BackupFragment, ignoredContactSources: HashSet<String>, outputStream: OutputStream?, file: File) {
            if (fragment.activity is DashboardActivity) {
                val contactLoader = ContactLoader(fragment.activity as DashboardActivity)
                if (outputStream == null) return
                val callback = ExportContactsAction(fragment, outputStream, file)
                TaskRunner.execute(ContactsFetchTask(contactLoader, true, ignoredContactSources, callback))
            }
        }
    }
}

// Debug-only logging; nothing is written in release builds.
private fun logD(tag: String, logMsg: String) {
    if (BuildConfig.DEBUG) {
        Log.d(tag, logMsg)
    }
}
