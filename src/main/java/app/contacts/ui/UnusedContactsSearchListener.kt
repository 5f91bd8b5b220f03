package app.contacts.ui

import android.app.SearchManager
import app.util.StringUtils
import app.util.SearchTextUtils
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.ralrovo.duplicatecontact.R
import app.contact.duplicate.Contact2

class UnusedContactsSearchListener(private val fragment: UnusedContactsFragment, manager: SearchManager) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // True when the query is unchanged by StringUtils.normalize. The same flag goes to the name mapping
        // and to the comparator.
        val isNormalized = StringUtils.normalize(newText) == newText

        // Matching ignores case. Before the list is loaded there is nothing to filter.
        val filtered = (fragment.contacts ?: return true).filter {
            SearchTextUtils.normalizeForSearch(it.name, isNormalized).contains(newText, true)
        } as ArrayList<Contact2>
        fragment.allContacts = filtered

        // Sorting is skipped for zero or one match.
        if (filtered.size > 1) {
            filtered.sortWith(ContactQueryComparator(isNormalized, newText))
        }

        // Shows the no-contacts message on an empty result and clears it otherwise.
        if (fragment.allContacts!!.isEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata).text =
                fragment.activity?.getString(R.string.no_contacts_found)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata).text = ""
        }

        fragment.adapter?.setNewContacts(fragment.allContacts!!, StringUtils.normalize(newText))
        return true
    }
}
