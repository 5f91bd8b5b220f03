/*
 * Fills the account list once accounts have been loaded. As a Runnable, it finds the
 * rv_all_account RecyclerView in the fragment held by loader and gives it a ContactSourceAdapter.
 * The adapter is built from the accounts passed in, the account names from ContactsUtils and the
 * fragment's selectedIds. It then sets a vertical LinearLayoutManager and hides the host
 * activity's progress. If the fragment has no view or the list view is missing, nothing runs and
 * the progress stays visible.
 */
package app.contacts.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.duplicate.ContactSource
import app.contacts.util.ContactsUtils
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity

class AccountAdapterUpdater(private val loader: ContactAccountLoader, private val accounts: ArrayList<ContactSource>) :
    Runnable {

    /**
     * The view is looked up again at each step, and the outer null check is what lets the later
     * non-null cast succeed. selectedIds!! requires the counts to be set before this runs.
     */
    override fun run() {
        // for show recycler view in all fragment
        if (loader.fragment.view?.findViewById<View>(R.id.rv_all_account) != null) {
            (loader.fragment.view?.findViewById<View>(R.id.rv_all_account) as RecyclerView?)?.let {
                // Posted once the counts are in selectedIds; activity!! throws if the fragment is
                // detached.
                it.adapter =
                    ContactSourceAdapter(loader.fragment.activity as AllContactActivity, accounts, ContactsUtils.getAccountNames(loader.fragment.activity!!), loader.fragment.selectedIds!!)
            }
            (loader.fragment.view?.findViewById<View>(R.id.rv_all_account) as RecyclerView).layoutManager =
                LinearLayoutManager(
                    loader.fragment.requireActivity()
                )
            (loader.fragment.activity as AllContactActivity).hideProgress()
        }
    }
}
