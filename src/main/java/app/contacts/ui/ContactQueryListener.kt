/*
 * Narrows the fragment's contact list to entries matching the search text and pushes the result to
 * the fragment's adapter. On each text change it reads fragment.contacts, writes
 * fragment.filteredContacts, sorts it with ContactNameComparator when it holds more than one
 * entry, sets the empty-state label, and passes the list with the normalized query to the adapter.
 * Text that parses as a number is matched against phone numbers, and any other text against the
 * first name.
 */
package app.contacts.ui

import android.app.SearchManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import android.util.Log
import app.util.StringUtils
import app.util.SearchTextUtils
import unnamed.ContactNameComparator
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact
import java.util.Collections

class ContactQueryListener(private val fragment: DupliByNameFragment, searchManager: SearchManager) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit to the SearchView's default handling, since filtering already
     * happens on every text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val TAG = "ByNameFragment"
        val isSearchOpen = fragment.isSearchOpen
        Log.d(TAG, "Nora Test onQueryTextChange isSearchOpen: $isSearchOpen")
        Log.d(TAG, "Nora Test onQueryTextChange")

        // the query is plain when normalizing it leaves it unchanged
        var isPlainText:Boolean = StringUtils.normalize(newText) == newText

        var isNumber = try {
            newText.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
        if (isNumber) {
            fragment.filteredContacts = fragment.contacts?.filter { contact ->
                val query = SearchTextUtils.normalizeForSearch(contact.phoneNumbers,isPlainText)
                query.contains(newText, true)
            } as ArrayList<DupliByNameContact>

            Log.d(TAG, "Nora Test onSearchQueryChanged filtered size: ${fragment.filteredContacts?.size}, " +
                    "duplicate mainList: ${fragment.contacts?.size}")
            if(fragment.filteredContacts?.size!! > 1){
                // The phone branch passes 0 as the comparator's first argument and the name branch
                // passes 1; there is no sorting when fewer than two results remain.
                Collections.sort(fragment.filteredContacts, ContactNameComparator(0, newText,isPlainText))
            }
        } else {
            fragment.filteredContacts = fragment.contacts?.filter { contact ->
                val query = if (isPlainText) StringUtils.normalize(contact.names[0]) else contact.names[0]
                query.contains(newText, true)
            } as ArrayList<DupliByNameContact>

            Log.d(TAG, "Nora Test onSearchQueryChanged filtered size: ${fragment.filteredContacts?.size}, duplicate " +
                    "mainList: ${fragment.contacts?.size}")
            if(fragment.filteredContacts?.size!! > 1) {
                Collections.sort(fragment.filteredContacts, ContactNameComparator(1, newText, isPlainText))
            }
        }

        // The label is cleared when results exist so that an earlier "not found" message does not
        // stay on screen.
        if (fragment.filteredContacts!!.isEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata_byname).text =
                fragment.activity?.getString(R.string.no_contacts_found)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.text_nodata_byname).text = ""
        }
        fragment.adapter?.updateItems(fragment.filteredContacts!!, StringUtils.normalize(newText))
        // Returning true reports the change as handled.
        return true
    }
}
