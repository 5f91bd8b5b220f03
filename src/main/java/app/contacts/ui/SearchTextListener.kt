/*
 * Filters the fragment's duplicate contacts on every query change and stores the result in
 * fragment.filteredContacts. A query that parses as a number is matched against each contact's
 * first phone number; any other query is matched against the name. When there is more than one
 * result, the list is sorted with PrefixNameComparator. The empty-state text and the adapter are
 * then updated from the same list.
 */
package app.contacts.ui

import android.app.SearchManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import android.util.Log
import app.util.StringUtils
import app.util.SearchTextUtils
import unnamed.PrefixNameComparator
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact

class SearchTextListener(private val fragment: DuplicateByNumberFragment, searchManager: SearchManager) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        // Nothing is searched before the duplicates have loaded.
        if (fragment.allContacts == null) return true
        // Contact data is normalized for comparison only when the query is already in normalized form
        val shouldStripSymbols = StringUtils.normalize(newText) == newText
        val isNumeric = try {
            newText.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
        if (isNumeric) {
            // Only phoneNumbers[0] is searched, so a match in any later number does not count.
            fragment.filteredContacts = fragment.allContacts?.filterTo(ArrayList()) { contact ->
                contact.phoneNumbers[0].run { if (shouldStripSymbols) StringUtils.normalize(this) else this }.contains(newText, ignoreCase = true)
            } as ArrayList<DupliByNumberContact>
            Log.d("ByNameFragment", "Nila Test onSearchQueryChanged filtered size: ${fragment.filteredContacts?.size}, duplicate mainList: ${fragment.allContacts?.size}")

            fragment.filteredContacts?.takeIf { it.size > 1 }?.run {
                sortWith(PrefixNameComparator(0, newText, shouldStripSymbols))
            }
        } else {
            fragment.filteredContacts = fragment.allContacts?.filterTo(ArrayList()) {
                SearchTextUtils.normalizeForSearch(it.name, shouldStripSymbols).contains(newText, ignoreCase = true)
            } as ArrayList<DupliByNumberContact>
            Log.d("ByNumberFragment", "Nila Test onSearchQueryChanged filtered size: ${fragment.filteredContacts?.size}, duplicate mainList: ${fragment.allContacts?.size}")

            fragment.filteredContacts?.takeIf { it.size > 1 }?.run {
                sortWith(PrefixNameComparator(1, newText, shouldStripSymbols))
            }
        }

        // An empty result puts the not-found message in text_nodata; otherwise the text is
        // cleared.
        if (fragment.filteredContacts!!.isEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata).text = fragment.activity?.getString(R.string.no_contacts_found)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata).text = ""
        }
        // The adapter receives the normalized query together with the filtered list.
        fragment.adapter?.updateItems(fragment.filteredContacts!!, StringUtils.normalize(newText))
        return true

    }
    /**
     * Returning false leaves submit handling to the SearchView, since filtering has already
     * happened while typing.
     */
    override fun onQueryTextSubmit(query: String) = false
}
