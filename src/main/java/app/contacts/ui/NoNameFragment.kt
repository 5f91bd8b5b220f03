/*
 * Lists contacts that have no name in a checkable list and lets the user check all of them or
 * delete the checked ones. onCreateView shows a progress dialog and asks the view model's use case
 * to load the no-name table. The rows come back through onItemListLoaded or onItemListError. Menu
 * taps either flip the adapter's checkedContacts flags or start a background delete, and that
 * delete ends with a local broadcast. The fragment's own receiver handles the broadcast, closing
 * the dialog and going back. The receiver is registered in onActivityCreated and unregistered in
 * onDestroyView.
 */
package app.contacts.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.CheckableContactAdapter
import app.contact.duplicate.NoNameContact
import app.db.DatabaseProvider
import app.merge.viewmodel.DeleteResultViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import android.util.Log
import app.util.runInBackground
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity
import java.util.ArrayList
import app.contacts.callback.listeners.ItemsListener
import kotlinx.android.synthetic.main.fragment_no_name.*

class NoNameFragment : BaseFragment(), ItemsListener, ItemClickListener {
    // Assigned in initViewModel, which also makes this fragment the view model's listener.
    private lateinit var noNameViewModel : DeleteResultViewModel
    private var noNameAdapter: CheckableContactAdapter? = null
    // Copy of the loaded rows; it stays null when the load is empty, and the delete loop reads it
    // by index.
    private var contacts : ArrayList<NoNameContact>? = null
    private var menu: Menu? = null
    private var selectAllItem: MenuItem? = null
    private var deleteItem: MenuItem? = null
    // Starts true, so the first select-all tap clears every check.
    private var allSelected: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_no_name
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The action string must match the one sent after a delete. With a null context, nothing
        // is registered.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(deleteReceiver, IntentFilter("custom-noname-delete")) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.selectall_delete_menu, menu)
        this.menu = menu
        // The items are kept so that the click and select-all handlers can change the icon and the
        // delete item's visibility.
        selectAllItem = menu!!.findItem(R.id.select_all_menu)
        deleteItem = menu!!.findItem(R.id.delete_menu)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)

        if (activity is ScanningActivity){
            (activity as ScanningActivity).showProgressDialog()
        }
        // noNameViewModel is lateinit, so initViewModel must run before this call. The loaded rows
        // come back through onItemListLoaded via the listener set there.
        noNameViewModel.contactUseCase.getContactsFromNoNameTable(noNameViewModel)


        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onDestroyView() {
        // Pairs with the registration in onActivityCreated so the receiver does not outlive the
        // view.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(deleteReceiver) }
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){
            R.id.delete_menu -> {
                // Both lists are filled in the same loop, so position k in each refers to the same
                // checked contact.
                val noNameKeys: ArrayList<Long> = ArrayList()
                val contactIds: ArrayList<Long> = ArrayList()
                if (activity is ScanningActivity) {
                    (activity as ScanningActivity).showProgressDialog()
                }
                // Checked contacts are removed from the local table and the device off the main thread
                runInBackground {
                    // The checkedContacts index is read in step with contacts, so both lists must
                    // keep the same order and length. onItemListLoaded builds the adapter from the
                    // same loaded list.
                    for (i in 0 until contacts!!.size){
                        if (noNameAdapter!!.checkedContacts[i]){
                            // count is the noname row key; id is the contact's id, the key of
                            // the contacts table and of the device contact data.
                            noNameKeys.add(contacts!![i].count.toLong())
                            contactIds.add(contacts!![i].id.toLong())
                        }
                    }
                    // If activity is not a ScanningActivity when the block runs, nothing is
                    // deleted and no broadcast is sent.
                    if (activity is ScanningActivity) {
                        val scanningActivity = activity as ScanningActivity
                        DatabaseProvider.getNoNameDao(scanningActivity).deleteByIds(noNameKeys)
                        DatabaseProvider.getContactDao(scanningActivity).deleteByIds(contactIds)
                        val activityContext = activity as ScanningActivity
                        val contentResolver = activityContext.contentResolver
                        // Each delete removes the Data rows whose name_raw_contact_id equals the
                        // id. The returned row count is only logged.
                        for (id in contactIds) {
                            Log.d("NoNumberFragment", "Alex Test deleteNoNumberContactById id : $id")
                            Log.d("NoNumberFragment", "Alex Test deleteNoNumberContactById isDeleted: " +
                                    contentResolver.delete(ContactsContract.Data.CONTENT_URI, "name_raw_contact_id='$id'", null))
                        }
                        // This is sent only after the local tables and device rows have been
                        // deleted, so the receiver's dismissProgressDialog and back navigation come last.
                        LocalBroadcastManager.getInstance(activityContext).sendBroadcast(Intent("custom-noname-delete"))
                    }
                }
                // The toast appears as soon as the background task is started, before any deletion
                // finishes.
                if (activity is ScanningActivity){
                    val toast = Toast.makeText(activity as ScanningActivity, "Deleting...", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
            // Toggles every check at once. The delete item is shown only when the checks end up
            // set.
            R.id.select_all_menu -> {
                if (allSelected) {
                    allSelected = false

                    // Every flag is set to the same value, so afterwards allSelected matches the
                    // flags exactly.
                    for (i in 0 until noNameAdapter!!.checkedContacts.size) {
                        noNameAdapter?.checkedContacts!![i] = false
                    }
                    deleteItem?.isVisible = false
                } else {
                    allSelected = true

                    for (i in 0 until noNameAdapter!!.checkedContacts.size) {
                        noNameAdapter?.checkedContacts!![i] = true
                    }
                    deleteItem?.isVisible = true
                }

                // The icon shows the new state: a checked circle after selecting all, an unchecked
                // one after clearing.
                if (allSelected) {
                    selectAllItem?.setIcon(R.drawable.ic_check_round_white)
                } else {
                    selectAllItem?.setIcon(R.drawable.ic_uncheck_round_white)
                }
                // Redraws all rows so the check boxes show the new flags.
                noNameAdapter?.notifyDataSetChanged()
            }
        }

        // Both handled items still return the superclass result.
        return super.onOptionsItemSelected(item)
    }

    // Reached through the view model listener once the use case has read the no-name table.
    override fun onItemListLoaded(contacts: ArrayList<NoNameContact>) {
        (activity as ScanningActivity).dismissProgressDialog()
        // For an empty list, no adapter is made, a no-contacts message is shown and the menu is
        // removed.
        if (contacts.size > 0) {
            this.contacts = ArrayList()
            this.contacts!!.addAll(contacts)
            // The adapter and this.contacts hold the same rows in the same order, which the
            // index-based delete loop depends on.
            noNameAdapter = CheckableContactAdapter(contacts, this)
            rv_no_name.adapter = noNameAdapter
            rv_no_name.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        } else{
            text_nodata_noname.text = resources.getString(R.string.no_contacts)
            setHasOptionsMenu(false)
        }
    }

    override fun onItemListError(error: ErrorDetails) {
        // Shows the load-failed state in the no-data text view.
        showLoadFailed(R.id.text_nodata_noname)

    }

    override fun initViewModel() {
        // The view model comes from the hosting activity's factory, so this fragment must be
        // attached to a ScanningActivity.
        noNameViewModel = (activity as ScanningActivity).viewModelFactory.createViewModel(DeleteResultViewModel::class.java)
        noNameViewModel.listener = this
    }

    override fun onItemClick(view: View?, position: Int) {
        // Recomputes the state after a tap. With 3 of 3 checked, allSelected is true and the icon
        // is checked. With 0 of 3 checked, the delete item is hidden.
        allSelected = noNameAdapter?.checkedContacts!!.all { it }
        deleteItem?.isVisible = noNameAdapter?.checkedContacts!!.any { it }
        if (allSelected) {
            selectAllItem?.setIcon(R.drawable.ic_check_round_white)
        } else {
            selectAllItem?.setIcon(R.drawable.ic_uncheck_round_white)
        }
        // Posting defers the refresh until the current click has been handled by the RecyclerView.
        rv_no_name.post {
            noNameAdapter?.notifyDataSetChanged()
        }
    }

    // Long clicks are not consumed.
    override fun onItemLongClick(view: View?, position: Int): Boolean = false

    override fun hideProgress() {

    }

    // Runs on the main thread after a delete finishes. It closes the progress dialog and leaves
    // this screen through onBackPressed.
    private var deleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (activity is ScanningActivity){
                (activity as ScanningActivity).dismissProgressDialog()
                (activity as ScanningActivity).onBackPressed()
            }
        }
    }
}
