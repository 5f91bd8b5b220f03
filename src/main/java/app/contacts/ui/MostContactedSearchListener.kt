/*
 * Narrows the fragment's most-contacted list to names that start with the search text, ignoring
 * case. When the query is already in normalized form, SearchTextUtils normalizes each name first.
 * The matches replace the fragment's contactList, are sorted with ContactNameComparator and go to
 * the adapter with the normalized query. The adapter is redrawn only when updateFilterdData
 * returns true.
 */
package app.contacts.ui

import android.app.SearchManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.contact.duplicate.MostContactedContact
import app.ViewIds
import app.util.StringUtils
import app.util.SearchTextUtils
import com.ralrovo.duplicatecontact.R

internal class MostContactedSearchListener(
    private val fragment: MostContactedFragment,
    searchManager: SearchManager
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean = false


    override fun onQueryTextChange(newText: String): Boolean {
        val text = newText
        val isNormalizable: Boolean = StringUtils.normalize(text) == text
        val filteredValues = ArrayList<MostContactedContact>()

        // Until contacts are loaded, the query is consumed without any filtering.
        val contacts = fragment.contacts ?: return true

        for (contact in contacts) {
            if (SearchTextUtils.normalizeForSearch(contact.name, isNormalizable).startsWith(text, true)) {
                filteredValues.add(contact)
            }
        }
        // Stored before sorting, but it is the same list instance, so the fragment also sees the
        // sorted order.
        fragment.contactList = filteredValues

        // sorting the filteredValue names
        if (filteredValues.size > 1) {
            filteredValues.sortWith(ContactNameComparator(isNormalizable, text))
        }
        if (filteredValues.isEmpty()) {
            val textNoData = fragment.requireView().findViewById<TextView>(ViewIds.text_nodata_noname)
            // Unlike the all-contacts search, the message goes into the label itself and no toast
            // is shown.
            textNoData.text = fragment.activity?.getString(R.string.no_contacts_found)
        } else {
            val textNoData = fragment.requireView().findViewById<TextView>(ViewIds.text_nodata_noname)
            textNoData.text = ""
        }

        fragment.adapter?.let {
        if (it.updateFilterdData(filteredValues, StringUtils.normalize(text))) {
            it.notifyDataSetChanged()
        }
        }
        return true
    }
}
