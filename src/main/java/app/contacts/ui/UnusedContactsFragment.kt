/*
 * On success the progress dialog is dismissed and either a NoNameContactAdapter is bound to the
 * list or the no-contacts text is shown; on failure the text_nodata view is handed to
 * showLoadFailed. The options menu adds a search item whose text goes to
 * UnusedContactsSearchListener. Item taps and long taps do nothing, and contacts keeps a copy of
 * the last non-empty result.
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
import app.contacts.callback.listeners.ItemsLoadListener
import app.contact.adapter.NoNameContactAdapter
import app.contact.duplicate.Contact2
import app.merge.viewmodel.MergeResultViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import app.ViewIds
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity

/**
 * Lists contacts from the unused-contact table. onCreateView starts the load, and the result comes
 * back through onItemsLoadSucceeded.
 */
class UnusedContactsFragment : BaseFragment(), ItemsLoadListener, ItemClickListener {
    /**
     * Declared lateinit, so the load call in onCreateView throws if initViewModel has not run
     * first.
     */
    lateinit var viewModel: MergeResultViewModel
    var adapter: NoNameContactAdapter? = null
    /**
     * Holds a copy of the last non-empty load; it stays null until one arrives, and an empty
     * result leaves it unchanged.
     */
    var contacts: ArrayList<Contact2>? = null
    var allContacts: ArrayList<Contact2>? = null

    private var searchItem: MenuItem? = null

    override fun initViewModel() {
        // Assumes the host is a ScanningActivity. Registering this fragment as the listener is
        // what routes onItemsLoadSucceeded back here.
        viewModel  = (activity as ScanningActivity).viewModelFactory.createViewModel(MergeResultViewModel::class.java)
        viewModel.listener = this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_unused
    }

    override fun onScanComplete() {}

    override fun onItemClick(view: View?, position: Int) {
    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    override fun onItemsLoadSucceeded(items: ArrayList<Contact2>) {
        if (activity is ScanningActivity) {
            (activity as ScanningActivity).dismissProgressDialog()
        }
        // An empty result only sets the no-data text and leaves any earlier adapter on the list.
        if (items.size > 0) {
            contacts = ArrayList()
            contacts?.addAll(items)

            // The adapter is given items itself rather than the contacts copy.
            adapter = NoNameContactAdapter(items,this)
            requireView().findViewById<RecyclerView>(ViewIds.rv_no_number).adapter = adapter
            requireView().findViewById<RecyclerView>(ViewIds.rv_no_number).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        } else {
            requireView().findViewById<TextView>(ViewIds.text_nodata).text =
                resources.getString(R.string.no_contacts)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        searchItem = menu.findItem(R.id.search_menu);

        val searchManager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager


        val searchView = searchItem?.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView.isSubmitButtonEnabled = false
        searchView.queryHint = getString(R.string.search_contacts)
        // Query text is handled by UnusedContactsSearchListener, which is given this fragment and
        // the search manager.
        searchView.setOnQueryTextListener(
            UnusedContactsSearchListener(
                this,
                searchManager
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onCreateOptionsMenu to be called, which is what adds the search item.
        setHasOptionsMenu(true)
        if (activity is ScanningActivity) {
            (activity as ScanningActivity).showProgressDialog()
        }
        // onItemsLoadSucceeded calls requireView(), so it relies on the view existing by the time the
        // result arrives.
        viewModel.contactUseCase.getContactsFromUnusedContactTable(viewModel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onItemsLoadFailed(errorDetails: ErrorDetails) {
        // Shows the failure in the same text_nodata view used for the empty case.
        showLoadFailed(ViewIds.text_nodata)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
