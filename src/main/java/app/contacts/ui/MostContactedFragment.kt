/*
 * Shows the contacts from the most-contacted table in a list, with a search box in the options
 * menu. initViewModel takes a ScanResultViewModel from the hosting ScanningActivity and registers
 * the fragment as its listener, and onCreateView then shows a progress dialog and starts the
 * query. The result comes back in onGroupListLoaded, which dismisses the dialog and either binds a
 * NoNameAdapter to the RecyclerView or shows a no-contacts message. onGroupListError shows a
 * load-failure message in that same text view.
 */
package app.contacts.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.contact.adapter.NoNameAdapter
import app.contact.duplicate.MostContactedContact
import app.contacts.callback.listeners.GroupsListener
import app.merge.viewmodel.ScanResultViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity

class MostContactedFragment : BaseFragment(), GroupsListener, ItemClickListener {
    var adapter: NoNameAdapter? = null
    /**
     * Replaced by a new list of the loaded contacts only when a load returns at least one;
     * otherwise it keeps its previous value.
     */
    var contacts: ArrayList<MostContactedContact>? = null
    var contactList: ArrayList<MostContactedContact>? = null
    lateinit var mostContactedViewModel: ScanResultViewModel
    private var searchMenuItem: MenuItem? = null
    override fun initViewModel() {
        // The cast requires the host to be a ScanningActivity and throws for any other host.
        mostContactedViewModel = (activity as ScanningActivity).viewModelFactory.createViewModel(ScanResultViewModel::class.java)
        // Registers this fragment so loaded contacts come back through onGroupListLoaded.
        mostContactedViewModel.listener = this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_no_name
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        searchMenuItem = menu.findItem(R.id.search_menu)
        val searchManager = this.activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Both casts throw if the fragment is detached or the search_menu item has no SearchView
        // as its action view.
        val searchView = this.searchMenuItem?.actionView as SearchView
        val sInfo = searchManager.getSearchableInfo(activity?.componentName)
        searchView.setSearchableInfo(sInfo)
        searchView.isSubmitButtonEnabled = false
        searchView.queryHint = getString(R.string.search_contacts)
        // Query text changes go to MostContactedSearchListener, which receives this fragment and
        // the search manager.
        searchView.setOnQueryTextListener(MostContactedSearchListener(this, searchManager))
        return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onCreateOptionsMenu to be called, which is what adds the search box.
        setHasOptionsMenu(true)
        if (activity is ScanningActivity) {
            (activity as ScanningActivity).showProgressDialog()
        }
        // Needs initViewModel to have run first, since the lateinit property throws if read before
        // assignment. The query runs on every view creation, and its results arrive in
        // onGroupListLoaded.
        mostContactedViewModel.contactUseCase.getContactsFromMostContactedTable(mostContactedViewModel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onGroupListLoaded(loadedContacts: ArrayList<MostContactedContact>) {
        if (activity is ScanningActivity) {
            (activity as ScanningActivity).dismissProgressDialog()
        }
        if (loadedContacts.size > 0) {
            // contacts is a separate list from the one handed to the adapter, so later edits to
            // one do not show in the other.
            contacts = ArrayList()
            contacts!!.addAll(loadedContacts)
            adapter = NoNameAdapter(loadedContacts, this)
            // requireView throws if the result arrives after the view is destroyed, so the load
            // must finish while the view exists.
            val rv_no_number = requireView().findViewById<RecyclerView>(R.id.rv_no_name)
            rv_no_number.adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.rv_no_name).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        } else {
            val text_nodata_noname = requireView().findViewById<TextView>(ViewIds.text_nodata_noname)
            text_nodata_noname.text = this.resources.getString(R.string.no_contacts)
        }
    }

    override fun onGroupListError(details: ErrorDetails) {
        showLoadFailed(ViewIds.text_nodata_noname)
    }
    /**
     * Loading state and item clicks are ignored, and long clicks return false.
     */
    override fun hideLoading() {}
    override fun onItemClick(view: View, position: Int) {}
    override fun onItemLongClick(v: View, pos: Int): Boolean {
        return false
    }
}
