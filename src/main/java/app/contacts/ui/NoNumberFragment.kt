/*
 * Shows the contacts that have no phone number, lets the user tick them and deletes the ticked
 * ones. initViewModel sets the lateinit view model and makes this fragment its listener, and
 * onCreateView then shows a progress dialog and asks for the list. The result comes back through
 * onContactItemListLoaded, which builds the adapter. Each row's tick lives in the adapter's
 * checkedContacts, which lines up by index with the contacts copy. Deleting clears both local
 * tables and the device's contact data rows, then sends a local broadcast that closes the dialog
 * and leaves the screen.
 */
package app.contacts.ui

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.NoNumberContactAdapter
import app.contact.duplicate.NoNumberContact
import app.contacts.callback.listeners.ContactItemsListener
import app.db.getContactDao
import app.db.getNoNumberDao
import app.merge.viewmodel.ExportResultViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import app.util.launchCoroutine
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity

class NoNumberFragment : BaseFragment(), ContactItemsListener, ItemClickListener {
    /**
     * Assigned in initViewModel; onCreateView reads it, so initViewModel has to run first or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var noNumberViewModel: ExportResultViewModel
    /**
     * Stays null until a non-empty list is loaded; the click and menu handlers dereference it with
     * !!.
     */
    private var noNumberAdapter: NoNumberContactAdapter? = null
    /**
     * Copy of the loaded list, kept in the same order as the adapter's checkedContacts so that
     * index i in one matches index i in the other.
     */
    private var contacts: ArrayList<NoNumberContact>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_no_number
    }
    private var optionsMenu: Menu? = null  // Properly hold a reference to the menu
    /**
     * Both menu items stay null until onCreateOptionsMenu runs; the ?. calls skip updates made
     * before then.
     */
    private var selectAllItem: MenuItem? = null
    private var deleteItem: MenuItem? = null
    /**
     * Decides what the next select-all tap does: true means clear every tick, false means tick
     * every row. Because it starts true, the first tap clears all ticks.
     */
    private var allChecked = true


    /**
     * Recomputes allChecked by stopping at the first unticked row, so flags [true, false, true]
     * give false at i = 1. With no rows the loop doesn't run and allChecked keeps its old value.
     */
    override fun onItemClick(view: View, position: Int) {
        var isDelete = false
        for (i in 0 until noNumberAdapter!!.checkedContacts.size) {
            if (!noNumberAdapter!!.checkedContacts[i]) {
                allChecked = false
                break
            }
            allChecked = true
        }
        // The delete action is shown only while at least one row is ticked.
        isDelete = noNumberAdapter!!.checkedContacts.any { it }

        if (isDelete) {
            deleteItem?.isVisible = true
        } else {
            deleteItem?.isVisible = false
        }

        Log.d("NoNumberFragment", "Alex Test onViewClicked isDelete: $isDelete")

        Log.d(
            "NoNumberFragment",
            "Alex Test onViewClicked checkedContacts: ${noNumberAdapter!!.checkedContacts}"
        )
        // The select-all icon mirrors allChecked, so a later tap on it does the opposite of what
        // the icon shows.
        if (allChecked) {
            selectAllItem?.setIcon(R.drawable.ic_check_round_white)
        } else {
            selectAllItem?.setIcon(R.drawable.ic_uncheck_round_white)
        }

        // Queues the redraw on the RecyclerView's message queue, so only the clicked row is
        // refreshed, after the current event is handled.
        requireView().findViewById<RecyclerView>(R.id.rv_no_number).post {
            noNumberAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    override fun onItemLongClick(view: View, position: Int): Boolean {
        return false
    }


    override fun initViewModel() {
        val scanningActivity = (activity as ScanningActivity)
        noNumberViewModel = scanningActivity.viewModelFactory.createViewModel(ExportResultViewModel::class.java)
        // Lets the view model report loaded items back through onContactItemListLoaded.
        noNumberViewModel.listener = this
    }

    override fun onContactItemListError(errorDetails: ErrorDetails) {
        // A failed load shows the failure state in the same text view that the empty case uses.
        showLoadFailed(R.id.text_nodata_nonumber)

    }

    override fun onContactItemListLoaded(items: ArrayList<NoNumberContact>) {
        // The dialog is closed before the branch, so it closes whether or not any contacts came
        // back.
        if(activity is ScanningActivity){
            (activity as ScanningActivity).dismissProgressDialog()
        }
        if (items.size > 0) {
            contacts = ArrayList()
            contacts!!.addAll(items)
            // The adapter gets items itself and contacts gets a copy, so both keep the same order
            // and size.
            noNumberAdapter = NoNumberContactAdapter(items, this)
            requireView().findViewById<RecyclerView>(R.id.rv_no_number).adapter = noNumberAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_no_number).layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }else{
            // An empty result shows a message and removes the options menu, so select-all and
            // delete can't run while the adapter is null.
            requireView().findViewById<TextView>(R.id.text_nodata_nonumber).text = resources.getString(R.string.no_contacts)
            setHasOptionsMenu(false)
        }
    }

    // Sent once the checked contacts have been deleted
    private val deleteReceiver = object : BroadcastReceiver() {
        // Runs on "custom-nonumber-delete", which the delete action sends, and closes the dialog
        // and goes back.
        override fun onReceive(context: Context, intent: Intent) {
            if (activity is ScanningActivity) {
                (activity as ScanningActivity).dismissProgressDialog()
                (activity as ScanningActivity).onBackPressed()
            }
        }
    }

    override fun hideProgress() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            // Registered here and unregistered in onDestroyView; the action string must match the
            // one sent at the end of the delete.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                deleteReceiver,
                IntentFilter("custom-nonumber-delete")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The menu is requested before loading; an empty result later turns it off again.
        setHasOptionsMenu(true)
        if(activity is ScanningActivity){
            (activity as ScanningActivity).showProgressDialog()
        }
        // A successful result arrives in onContactItemListLoaded, which closes the dialog opened
        // just above.
        noNumberViewModel.contactUseCase.getContactsFromNoNumberTable(noNumberViewModel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Pairs with the registration in onActivityCreated, so the receiver doesn't act on a
        // fragment whose view is gone.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(deleteReceiver) }
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.selectall_delete_menu, menu)
        optionsMenu = menu //Store menu
        selectAllItem = menu.findItem(R.id.select_all_menu)
        deleteItem = menu.findItem(R.id.delete_menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Flips between clearing every tick (and hiding delete) and setting every tick (and
            // showing delete), then redraws every row through notifyDataSetChanged.
            R.id.select_all_menu -> {
                if (allChecked) {
                    allChecked = false
                    for (i in 0 until noNumberAdapter!!.checkedContacts.size)
                        noNumberAdapter!!.checkedContacts[i] = false
                    deleteItem?.isVisible = false
                } else {
                    allChecked = true
                    for (i in 0 until noNumberAdapter!!.checkedContacts.size)
                        noNumberAdapter!!.checkedContacts[i] = true
                    deleteItem?.isVisible = true
                }
                if (allChecked) {
                    selectAllItem?.setIcon(R.drawable.ic_check_round_white)
                } else {
                    selectAllItem?.setIcon(R.drawable.ic_uncheck_round_white)
                }
                noNumberAdapter?.notifyDataSetChanged()
            }

            R.id.delete_menu -> {
                // Both lists get the same ids, once as Long for the local tables and once as Int
                // for the content provider selection.
                val contactIds = mutableListOf<Long>()
                val rawContactIds = mutableListOf<Int>()
                if(activity is ScanningActivity){
                    (activity as ScanningActivity).showProgressDialog()
                }
                launchCoroutine {
                    // Indexes contacts and the adapter's checked flags in parallel. Both come from
                    // the same items list in onContactItemListLoaded, so they share order and size.
                    for (i in 0 until contacts!!.size) {
                        if (noNumberAdapter!!.checkedContacts[i]) {
                            // id is the contact's id: the key of both local tables and of the
                            // device contact data.
                            contactIds.add(contacts!![i].id.toLong())
                            rawContactIds.add(contacts!![i].id)
                        }
                    }
                    // The ticked ids are removed from the no-number table and the contact table
                    // before any device rows are touched.
                    if(activity is ScanningActivity) {
                        (activity as ScanningActivity).getNoNumberDao()
                            .deleteNoNumberContactsById(contactIds)
                        (activity as ScanningActivity).getContactDao()
                            .deleteNoNumberContactsById(contactIds)
                        val context: Context = activity as ScanningActivity
                        val contentResolver: ContentResolver = context.contentResolver
                        for (id in rawContactIds) {
                            Log.d("NoNumberFragment", "Alex Test deleteNoNumberContactById id : $id")
                            // Removes every ContactsContract.Data row whose name_raw_contact_id
                            // equals the id, so for id 42 the selection is
                            // name_raw_contact_id='42'. The return value is the number of rows
                            // deleted.
                            val isDeleted = contentResolver.delete(
                                ContactsContract.Data.CONTENT_URI,
                                "name_raw_contact_id='" + id + "'",
                                // There is no selectionArgs when you use a fixed value for the selection
                                null
                            )
                            Log.d(
                                "NoNumberFragment",
                                "Alex Test deleteNoNumberContactById isDeleted: $isDeleted"
                            )
                        }
                        // Sending this broadcast fires deleteReceiver, which closes the dialog
                        // opened for the delete and leaves the screen.
                        val intent = Intent("custom-nonumber-delete")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                }
                if(activity is ScanningActivity){
                    // Shown once launchCoroutine returns, which the code doesn't tie to the end of
                    // the deletion.
                    Toast.makeText(activity as ScanningActivity, "Deleting...", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // Both menu actions fall through to the superclass result instead of returning true
        // themselves.
        return super.onOptionsItemSelected(item)
    }


}
