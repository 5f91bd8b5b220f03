package app.contacts.ui

import android.app.SearchManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.common.text.StringUtils
import app.common.util.TextUtils2
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact

class SearchTextListener(private val fragment: DuplicateByNumberFragment, searchManager: SearchManager) : SearchView.OnQueryTextListener {
    /**
     * Numeric queries search the first phone number, and other queries search names. Results are
     * sorted only when more than one matches.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // Contact data is normalized for comparison only when the query is already in normalized form
        val shouldStripSymbols = StringUtils.normalize(newText) == newText
        val isNumeric = try {
            newText.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
        if (isNumeric) {
            // Only phoneNumbers[0] is searched, so every contact needs at least one number.
            fragment.filteredContacts = fragment.allContacts?.filterTo(ArrayList()) { contact ->
                contact.phoneNumbers[0].run { if (shouldStripSymbols) StringUtils.normalize(this) else this }.contains(newText, ignoreCase = true)
            } as ArrayList<DupliByNumberContact>
            LogUtil.D("ByNameFragment", "Nila Test onSearchQueryChanged filtered size: ${fragment.filteredContacts?.size}, duplicate mainList: ${fragment.allContacts?.size}")

            fragment.filteredContacts?.takeIf { it.size > 1 }?.run {
                sortWith(NumberComparator(newText, shouldStripSymbols))
            }
        } else {
            fragment.filteredContacts = fragment.allContacts?.filterTo(ArrayList()) {
                TextUtils2.toSearchText(it.name, shouldStripSymbols).contains(newText, ignoreCase = true)
            } as ArrayList<DupliByNumberContact>
            LogUtil.D("ByNumberFragment", "Nila Test onSearchQueryChanged filtered size: ${fragment.filteredContacts?.size}, duplicate mainList: ${fragment.allContacts?.size}")

            fragment.filteredContacts?.takeIf { it.size > 1 }?.run {
                sortWith(NameComparator(newText, shouldStripSymbols))
            }
        }

        if (fragment.filteredContacts!!.isEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata).text = fragment.activity?.getString(R.string.no_contacts_found)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata).text = ""
        }
        // The adapter always gets the normalized query, whatever shouldStripSymbols is.
        fragment.adapter?.updateItems(fragment.filteredContacts!!, StringUtils.normalize(newText))
        return true

    }
    /**
     * Returning false lets SearchView perform its default submit action.
     */
    override fun onQueryTextSubmit(query: String) = false
}
