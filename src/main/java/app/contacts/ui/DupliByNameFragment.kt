/*
 * Lists duplicate-by-name contact groups and opens the merge screen for a tapped one. onCreateView
 * shows the progress dialog and calls loadDuplicates, and the view model reports back through
 * onNameDuplicatesLoaded because initViewModel made this fragment its listener. That callback
 * dismisses the dialog and rebinds the RecyclerView. A local broadcast on "custom-merge-byname",
 * registered in onActivityCreated and dropped in onDestroyView, repeats the load. byNameViewModel
 * must be set before onCreateView runs, since reading an unset lateinit throws.
 */
package app.contacts.ui

import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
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
import app.contacts.callback.listeners.DuplicateByNameListener
import app.contact.adapter.DuplicateByNameAdapter
import app.merge.viewmodel.DuplicateByNameViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import app.ViewIds
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact
import com.ralrovo.duplicatecontact.view.ui.component.activity.MergeContactActivity
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity

class DupliByNameFragment : BaseFragment(), DuplicateByNameListener, ItemClickListener {

    lateinit var byNameViewModel: DuplicateByNameViewModel
    var adapter: DuplicateByNameAdapter? = null
    /**
     * Copies of the last non-empty result, and filteredContacts is the list that item clicks index
     * into; both stay null until such a result arrives.
     */
    var contacts: ArrayList<DupliByNameContact>? = null
    var filteredContacts: ArrayList<DupliByNameContact>? = null
    var isSearchOpen = false

    private var searchItem: MenuItem? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_by_name
    }

    override fun initViewModel() {
        byNameViewModel = (activity as ScanningActivity).viewModelFactory.createViewModel(
            DuplicateByNameViewModel::class.java)
        byNameViewModel.listener = this
    }

    override fun onScanComplete() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(refreshReceiver, IntentFilter("custom-merge-byname"))
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // The adapter position is looked up in filteredContacts, so that list must match what the
        // adapter shows; reserved goes out as contact_id and the whole entry as previewContact.
        val duplicateContact = filteredContacts?.get(position)!!.reserved
        val previewContact = filteredContacts?.get(position)!!
        activity?.startActivity(Intent(activity, MergeContactActivity::class.java).apply {
            putExtra("from_page", 1)
            putExtra("contact_id", duplicateContact)
            putExtra("previewContact", previewContact)
        })
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {

        return false
    }


    override fun onNameDuplicatesError(errorDetails: ErrorDetails) {
    }

    /**
     * Each merge broadcast reruns the load, so the list is rebuilt through onNameDuplicatesLoaded
     * with a new adapter.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            byNameViewModel.loadDuplicates()
        }
    }

    override fun onNameDuplicatesLoaded(items: ArrayList<DupliByNameContact>) {

        if (activity is ScanningActivity) {
            (activity as ScanningActivity).dismissProgressDialog()
        }
        if (items.size > 0) {
            contacts = ArrayList()
            filteredContacts = ArrayList()
            contacts?.addAll(items)
            filteredContacts?.addAll(items)


            // The adapter holds items itself, while contacts and filteredContacts are separate
            // lists, so changing those two does not change what the adapter holds.
            adapter = DuplicateByNameAdapter(activity as ScanningActivity, items, this)

            requireView().findViewById<RecyclerView>(ViewIds.rv_dupli_by_name).adapter = adapter
            requireView().findViewById<RecyclerView>(ViewIds.rv_dupli_by_name).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        } else {

            // An empty result still gets an adapter, which replaces any list shown before, and the
            // no-data text is then set.
            adapter = DuplicateByNameAdapter(activity as ScanningActivity, items, this)

            requireView().findViewById<RecyclerView>(ViewIds.rv_dupli_by_name).adapter = adapter
            requireView().findViewById<RecyclerView>(ViewIds.rv_dupli_by_name).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

            requireView().findViewById<TextView>(ViewIds.text_nodata_byname).text =
                resources.getString(R.string.no_contacts)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        searchItem = menu.findItem(R.id.search_menu);

        // The as-cast to a non-null SearchManager throws if the fragment has no activity.
        val searchManager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager


        val searchView = searchItem?.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.isSubmitButtonEnabled = false
        searchView.queryHint = getString(R.string.search_contacts)
        // Query text changes go to ContactQueryListener, which is given this fragment and the
        // search manager.
        searchView.setOnQueryTextListener(
            ContactQueryListener(
                this,
                searchManager
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the search item
        // would not appear.
        setHasOptionsMenu(true)
        if (activity is ScanningActivity) {
            (activity as ScanningActivity).showProgressDialog()
        }
        // The loading state started above is ended in onNameDuplicatesLoaded. Results there need
        // requireView() to succeed.
        byNameViewModel.loadDuplicates()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        // Pairs with the registration in onActivityCreated so the receiver does not fire after the
        // view is gone.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver) }
        super.onDestroyView()
    }


}
