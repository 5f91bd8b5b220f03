/*
 * Home screen that shows one count for each contact-cleanup category and starts scans.
 * initViewModel registers this fragment as every callback on MergeEventRelay. onViewCreated then
 * binds the views, shows or hides the scan banner from a saved flag, runs ContactActionsTask and
 * asks for the main-table contacts. Each load callback stores a list size in an AppUtils field and
 * writes it to its TextView. Row and banner clicks go to ScanClickListener with page codes 0 to 6.
 * Refresh calls startScan with code 7 and clears syncRequested, which onContactListLoaded reads.
 */
package app.contacts.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.AdHandler
import app.contact.duplicate.Contact2
import app.contact.duplicate.MostContactedContact
import app.contact.duplicate.NoNameContact
import app.contact.duplicate.NoNumberContact
import app.contacts.callback.listeners.ContactItemsListener
import app.contacts.callback.listeners.ContactsLoadCallback
import app.contacts.callback.listeners.DuplicateByNameListener
import app.contacts.callback.listeners.DuplicateByNumberListener
import app.contacts.callback.listeners.GroupsListener
import app.contacts.callback.listeners.ItemsListener
import app.contacts.callback.listeners.ItemsLoadListener
import app.contacts.data.ContactLoader
import app.merge.viewmodel.MergeEventRelay
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.scan.state.AppUtils
import app.contacts.util.ContactsUtils
import worker.TaskRunner
import com.ralrovo.duplicatecontact.AppApplication
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity
import unnamed.ScanClickListener

/**
 * One instance serves as the contacts, duplicate, groups and item listener. Each listener reports
 * through its own success and error methods, so a result only ever touches the count for its own
 * category.
 */
class HomeFragment : BaseFragment(), ContactsLoadCallback, DuplicateByNumberListener,
    DuplicateByNameListener, ItemsListener, ContactItemsListener, GroupsListener,
    ItemsLoadListener {
    lateinit var homeViewModel: MergeEventRelay
    private var layoutByPhone: RelativeLayout? = null
    private var layoutByName: RelativeLayout? = null
    private var layoutWithoutPhone: RelativeLayout? = null
    private var layoutWithoutName: RelativeLayout? = null
    private var layoutMostContacted: RelativeLayout? = null
    private var layoutUnusedContact: RelativeLayout? = null
    private lateinit var tvDupliContactCount: TextView
    private lateinit var tvDupliNameCount: TextView
    private lateinit var tvWithoutPhoneCount: TextView
    private lateinit var tvWithoutNameCount: TextView
    private lateinit var tvMostContactedCount: TextView
    private lateinit var tvUnusedContactCount: TextView
    /**
     * The activity must be a DashboardActivity, or the cast throws. homeViewModel is lateinit, so
     * this method must run before onViewCreated, startScan or the refresh handler reads it;
     * otherwise an UninitializedPropertyAccessException is thrown.
     */
    override fun initViewModel() {
        val viewModelProvider = (activity as DashboardActivity).viewModelFactory
        homeViewModel = viewModelProvider.createViewModel(MergeEventRelay::class.java)
        homeViewModel.contactCallback = this
        homeViewModel.mergeCallback = this
        homeViewModel.duplicateCallback = this
        homeViewModel.deleteCallback = this
        homeViewModel.scanCallback = this
        homeViewModel.loadCallback = this
        homeViewModel.errorCallback = this
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutByPhone = view.findViewById(R.id.rl_byphone)
        layoutByName = view.findViewById(R.id.rl_byname)
        layoutWithoutPhone = view.findViewById(R.id.rl_withoutphone)
        layoutWithoutName = view.findViewById(R.id.rl_withoutname)
        layoutMostContacted = view.findViewById(R.id.rl_mostcontacted)
        layoutUnusedContact = view.findViewById(R.id.rl_unusedcontact)
        tvDupliContactCount = view.findViewById(R.id.tv_dupli_contact_count)
        tvDupliNameCount = view.findViewById(R.id.tv_dupli_name_count)
        tvWithoutPhoneCount = view.findViewById(R.id.tv_withoutphone_count)
        tvWithoutNameCount = view.findViewById(R.id.tv_without_name_count)
        tvMostContactedCount = view.findViewById(R.id.tv_mostcontacted_count)
        tvUnusedContactCount = view.findViewById(R.id.tv_unusedcontact_count)

        // On API 29 and above, the filters header and the most-contacted and unused rows are
        // hidden. Their callbacks still update the hidden labels if they fire.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireView().findViewById<TextView>(R.id.tv_filters).visibility = View.GONE
            requireView().findViewById<View>(R.id.filter_view).visibility = View.GONE
            layoutMostContacted?.visibility = View.GONE
            layoutUnusedContact?.visibility = View.GONE
        }

        val fadeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        // The double-bang throws if the fragment is no longer attached to an activity. The flag
        // defaults to false, so a fresh install takes the first-scan branch.
        val prefs = activity?.applicationContext!!.getSharedPreferences(
            "Prefs",
            Context.MODE_PRIVATE
        )
        val isFirstTimeScanCompleted = prefs.getBoolean("is_first_time_scan_completed", false)
        // Before the first scan is recorded, the banner is shown with the shake animation and the
        // options menu stays hidden. onNumberDuplicatesLoaded can later hide the banner once
        // contactCount is above zero.
        if (!isFirstTimeScanCompleted) {
            requireView().findViewById<RelativeLayout>(R.id.scan_now).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_scan_now).startAnimation(fadeAnimation)
            setMenuVisibility(false)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.scan_now).visibility = View.GONE
            setMenuVisibility(true)
        }
        // The banner uses page code 0, while the six category rows below use codes 1 to 6.
        requireView().findViewById<RelativeLayout>(R.id.scan_now).setOnClickListener(
            ScanClickListener(0, this)
        )

        TaskRunner.execute(ContactActionsTask(this))
        // An empty main table starts the one sync (onContactListLoaded) now, so the first scan finds the tables filled.
        homeViewModel.contactUseCase.getContactsFromMainTable(homeViewModel)

        // This makes onCreateOptionsMenu inflate refresh_menu. Whether the menu actually shows
        // still depends on the setMenuVisibility calls above.
        setHasOptionsMenu(true)


        layoutByPhone?.setOnClickListener(ScanClickListener(1, this))
        layoutByName?.setOnClickListener(ScanClickListener(2, this))
        layoutWithoutPhone?.setOnClickListener(ScanClickListener(3, this))
        layoutWithoutName?.setOnClickListener(ScanClickListener(4, this))
        layoutMostContacted?.setOnClickListener(ScanClickListener(5, this))
        layoutUnusedContact?.setOnClickListener(ScanClickListener(6, this))
    }


    /**
     * Each success callback stores the list size in a shared AppUtils field and then shows it.
     * String concatenation turns the number into label text: a list of 3 shows as 3.
     */
    override fun onNameDuplicatesLoaded(contacts: ArrayList<DupliByNameContact>) {
        AppUtils.duplicateNameCount = contacts.size
        tvDupliNameCount.text = "" + AppUtils.duplicateNameCount
    }

    /**
     * The banner is hidden only when contactCount is positive. With contactCount at 0, a non-empty
     * duplicate list still leaves the banner and hidden menu as they are.
     */
    override fun onNumberDuplicatesLoaded(contacts: ArrayList<DupliByNumberContact>) {
        if (AppUtils.contactCount > 0) {
            requireView().findViewById<RelativeLayout>(R.id.scan_now).visibility = View.GONE
            setMenuVisibility(true)
        }
        AppUtils.duplicateNumberCount = contacts.size
        tvDupliContactCount.text = "" + AppUtils.duplicateNumberCount
    }

    override fun onGroupListLoaded(contacts: ArrayList<MostContactedContact>) {
        AppUtils.mostContactedCount = contacts.size
        tvMostContactedCount.text = "" + AppUtils.mostContactedCount
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.refresh_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * closeRealm runs before the scan starts. Clearing syncRequested allows one more sync if the
     * main table comes back empty after this refresh.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh_menu) {
            ContactsUtils.sendEvent(activity, "AN_Refresh")
            homeViewModel.closeRealm()
            syncRequested = false
            startScan(7)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Contact2 list sizes feed the unused-contacts label.
     */
    override fun onItemsLoadSucceeded(contacts: ArrayList<Contact2>) {
        AppUtils.unusedContactCount = contacts.size
        tvUnusedContactCount.text = "" + AppUtils.unusedContactCount
    }

    override fun onContactItemListLoaded(contacts: ArrayList<NoNumberContact>) {
        AppUtils.withoutPhoneCount = contacts.size
        tvWithoutPhoneCount.text = "" + AppUtils.withoutPhoneCount
    }

    override fun onItemListLoaded(contacts: ArrayList<NoNameContact>) {
        AppUtils.withoutNameCount = contacts.size
        tvWithoutNameCount.text = "" + AppUtils.withoutNameCount
    }

    /**
     * An empty list leaves contactCount unchanged and asks for contacts again, so this method
     * never sets the count to zero. The sync is asked for once: an empty sync is not retried.
     */
    override fun onContactListLoaded(contacts: ArrayList<Contact>) {
        // Example: 120 contacts set contactCount to 120. A later empty list keeps 120 and, once
        // syncRequested is true, does nothing.
        if (contacts.size > 0) {
            AppUtils.contactCount = contacts.size
        } else if (!syncRequested) {
            syncRequested = true
            homeViewModel.contactUseCase.getContacts(homeViewModel)
        }
    }

    /**
     * This flag belongs to the fragment instance, so a new instance can request the sync again.
     * Within one instance, only the refresh handler resets it.
     */
    private var syncRequested = false


    /**
     * All error callbacks here are empty, so each label keeps its last count after a failure.
     */
    override fun onItemsLoadFailed(err: ErrorDetails) {
    }

    override fun onResume() {
        super.onResume()
        val prefs =
            activity?.applicationContext!!.getSharedPreferences(
                "Prefs",
                Context.MODE_PRIVATE
            )
        val isFirstTimeScanCompleted = prefs.getBoolean("is_first_time_scan_completed", false)
        if (isFirstTimeScanCompleted) {
            // onViewCreated always runs ContactActionsTask. On resume it runs again only once the
            // first scan has been recorded.
            TaskRunner.execute(ContactActionsTask(this))
        }
    }

    /**
     * This opens ScanningActivity with the given scan flag and page code but without a contact
     * list, unlike startScan.
     */
    fun openCategory(doScanning: Boolean, fromPage: Int) {
        val intent = Intent(activity, ScanningActivity::class.java)
        intent.putExtra("doScanning", doScanning)
        intent.putExtra("from_page", fromPage)
        activity?.startActivity(intent)
    }

    /**
     * The loader's callback receives the fetched contacts. They travel to ScanningActivity as a
     * parcelable extra, together with the scan flag and page code.
     */
    fun startScan(fromPage: Int) {
        ContactLoader(AppApplication.getInstance()).fetchContacts {
            // The count is stored before the attachment check, so AppUtils is updated even if the
            // fragment has been detached meanwhile.
            AppUtils.contactCount = it.size
            // If detached, the method stops here: no activity start, no ad and no main-table
            // reload.
            if (activity == null) return@fetchContacts
            val intent = Intent(activity, ScanningActivity::class.java)
            intent.putExtra("doScanning", true)
            intent.putExtra("from_page", fromPage)
            intent.putParcelableArrayListExtra("contact", it)
            activity?.startActivity(intent)
            AdHandler.getInstance().showFullAds(activity, false)
            // Reloading the main table calls onContactListLoaded again with the current rows. For
            // example, 250 fetched contacts give contactCount 250 above, and that value is
            // overwritten only if the table returns a non-empty list.
            homeViewModel.contactUseCase.getContactsFromMainTable(homeViewModel)
        }
    }

    override fun onGroupListError(err: ErrorDetails) {
    }

    override fun onContactItemListError(err: ErrorDetails) {
    }

    override fun onItemListError(err: ErrorDetails) {
    }

    override fun onNameDuplicatesError(err: ErrorDetails) {
    }

    override fun onNumberDuplicatesError(err: ErrorDetails) {
    }

    override fun onContactListError(err: ErrorDetails) {
    }
}
