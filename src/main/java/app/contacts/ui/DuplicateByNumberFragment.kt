/*
 * Lists contacts that share a number in a RecyclerView and opens the merge screen for a tapped
 * row. initViewModel takes the view model from the hosting ScanningActivity's factory and
 * registers this fragment as its listener. onCreateView shows a progress dialog and calls
 * loadDuplicates, and the results come back through onNumberDuplicatesLoaded, which dismisses the
 * dialog and builds the adapter. A local broadcast on "custom-merge-bynumber" is registered in
 * onActivityCreated and unregistered in onDestroyView, and each one triggers a reload. The options
 * menu adds a SearchView whose listener receives this fragment.
 */
package app.contacts.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.app.SearchManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.DupliByNumberAdapter
import app.contacts.callback.listeners.DuplicateByNumberListener
import app.merge.viewmodel.DuplicateByNumberViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import android.util.Log
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact
import com.ralrovo.duplicatecontact.view.ui.component.activity.MergeContactActivity
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity

/**
 * Shows duplicates grouped by number from DuplicateByNumberViewModel. Search results are narrowed
 * by SearchTextListener.
 */
class DuplicateByNumberFragment: BaseFragment(), DuplicateByNumberListener, ItemClickListener {

    /**
     * Holds the search item from the inflated menu so it stays reachable after onCreateOptionsMenu
     * returns.
     */
    var searchMenuItem : MenuItem? = null

    /**
     * initViewModel must assign this before onCreateView or the receiver uses it, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : DuplicateByNumberViewModel

    var adapter: DupliByNumberAdapter? = null
    /**
     * Both lists stay null when a load returns no contacts. filteredContacts is the list that
     * onItemClick indexes by adapter position.
     */
    var allContacts: ArrayList<DupliByNumberContact>? = null
    var filteredContacts: ArrayList<DupliByNumberContact>? = null

    override fun initViewModel() {
        val activity = activity as ScanningActivity
        viewModel = activity.viewModelFactory.createViewModel(DuplicateByNumberViewModel::class.java)
        viewModel.listener = this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_by_number
    }

    override fun onItemClick(view: View, position: Int) {
        // The row's reserved value is sent as contact_id, and the whole row is sent as
        // previewContact.
        val contactId = filteredContacts!![position].reserved
        val previewContact = filteredContacts!![position]
        val intent = Intent(activity, MergeContactActivity::class.java)
        intent.putExtra("from_page", 0)
        intent.putExtra("contact_id", contactId)
        intent.putExtra("previewContact", previewContact)
        activity?.startActivity(intent)
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    override fun onItemLongClick(view: View, position: Int): Boolean { return false }

    override fun onNumberDuplicatesLoaded(contacts: ArrayList<DupliByNumberContact>) {
        (activity as? ScanningActivity)?.dismissProgressDialog()
        Log.d("ByNumberFragment", "Nora Test fetchDBContacts1 contacts: $contacts")
        // allContacts and filteredContacts are new ArrayList copies, separate from the contacts
        // list given to the adapter.
        if(contacts.size > 0){
            allContacts = ArrayList(contacts)
            filteredContacts = ArrayList(allContacts!!)
            adapter = DupliByNumberAdapter(contacts,this)
            requireView().findViewById<RecyclerView>(R.id.rv_dupli_by_number).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.rv_dupli_by_number).layoutManager = LinearLayoutManager(requireActivity())
        }else{
            // An adapter is still installed for an empty result so the list shows no rows, and the
            // no_contacts text is shown instead.
            adapter = DupliByNumberAdapter(contacts,this)
            requireView().findViewById<RecyclerView>(R.id.rv_dupli_by_number).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.rv_dupli_by_number).layoutManager = LinearLayoutManager(requireActivity())
            requireView().findViewById<TextView>(R.id.text_nodata).text = resources.getString(R.string.no_contacts)
        }
    }

    /**
     * Scan completion needs no action in this fragment.
     */
    override fun onScanComplete() {}

    override fun onNumberDuplicatesError(error: ErrorDetails) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration happens only while a context is available. onDestroyView removes the same
        // receiver, so each view lifetime has one registration.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(contactsReceiver,
                IntentFilter("custom-merge-bynumber")
            )
        }
    }

    /**
     * Any broadcast with the registered action reloads the data, and the new list arrives through
     * onNumberDuplicatesLoaded.
     */
    private val contactsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadDuplicates()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        searchMenuItem = menu.findItem(R.id.search_menu)

        val activity = activity

        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName))
        searchView.isSubmitButtonEnabled = false
        searchView.queryHint = getString(R.string.search_contacts)
        // The listener gets this fragment and the search manager, and it handles every change to
        // the query text.
        searchView.setOnQueryTextListener(SearchTextListener(this, searchManager))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu would never run, and no search item would appear.
        setHasOptionsMenu(true)
        (activity as? ScanningActivity)?.showProgressDialog()
        // The progress dialog shown above stays up until onNumberDuplicatesLoaded dismisses it.
        viewModel.loadDuplicates()
       return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The receiver is removed before super runs, so broadcasts no longer reach this fragment
        // once its view is being torn down.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(contactsReceiver) }
        super.onDestroyView()
    }
}
