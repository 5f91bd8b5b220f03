/*
 * Hosts the account list inside AllContactActivity. When its view is created, it shows the
 * activity's progress, resets accountItems and asks ContactLoader to load accounts through a
 * ContactAccountLoader bound to this fragment. The fields below are shared state read by those
 * loader callbacks. AccountAdapterUpdater needs selectedIds to be non-null when it builds the
 * adapter.
 */
package app.contacts.ui

import android.os.Bundle
import android.view.View
import app.contact.duplicate.ContactSource
import app.contacts.data.ContactLoader
import app.merge.viewmodel.ScanViewModel
import app.scan.base.BaseFragment
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity

class AllAccountFragment : BaseFragment() {
    override fun refresh() {
    }

    override fun getLayoutId(): Int = R.layout.all_account_fragment
    @JvmField
    var accountItems = ArrayList<ContactSource>()
    /**
     * The per-account counts, set by ContactCountUpdater before AccountAdapterUpdater runs.
     */
    @JvmField
    var selectedIds: ArrayList<Int>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AllContactActivity).showProgress()
        // A new list is made each time the view is created, so items from an earlier view are not
        // carried over.
        accountItems = ArrayList()
        // context!! throws if the fragment is not attached when its view is created.
        val contactLoader = ContactLoader(this.context!!)
        contactLoader.loadAccounts(ContactAccountLoader(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewModel() {

        (activity as AllContactActivity).viewModelFactory
            .createViewModel(ScanViewModel::class.java)
    }
}
