package app.contacts.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.duplicate.ContactSource
import app.contacts.util.ContactsUtils
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity

/**
 * Fills the account list once accounts are loaded. If the fragment has no view or the list is
 * missing, nothing happens and the progress stays shown.
 */
class AccountAdapterUpdater(private val fragment: ContactAccountLoader, private val accountNames: ArrayList<ContactSource>) :
    Runnable {

    override fun run() {
        // for show recycler view in all fragment
        if (fragment.fragment.view?.findViewById<View>(R.id.rv_all_account) != null) {
            (fragment.fragment.view?.findViewById<View>(R.id.rv_all_account) as RecyclerView?)?.let {
                // Posted once the counts are in selectedIds; activity!! throws if the fragment is
                // detached.
                it.adapter =
                    ContactSourceAdapter(fragment.fragment.activity as AllContactActivity, accountNames, ContactsUtils.getAccountNames(fragment.fragment.activity!!), fragment.fragment.selectedIds!!)
            }
            (fragment.fragment.view?.findViewById<View>(R.id.rv_all_account) as RecyclerView).layoutManager =
                LinearLayoutManager(
                    fragment.fragment.requireActivity()
                )
            (fragment.fragment.activity as AllContactActivity).hideProgress()
        }
    }
}
