/*
 * Filters the fragment's full contact list each time the search text changes and hands the result
 * to the fragment's adapter along with the normalized query. A contact is kept when its
 * upper-cased display name contains the text, ignoring case. When the query already equals its
 * normalized form, names are normalized as well, so both sides are compared in the same form.
 * Matches are ordered with PrefixMatchComparator, and an empty result sets the no-data label and
 * shows a toast. Submitting is left unhandled and returns false.
 */
package app.contacts.ui

import android.app.SearchManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import app.ViewIds
import app.util.StringUtils
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity
import java.util.Locale

internal class ContactSearchListener(
    private val fragment: AllContactFragment,
    searchManager: SearchManager
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        val text = newText
        // True when normalizing leaves the query unchanged; only then are names normalized too, so
        // a query that normalization would change is matched against raw names.
        val isNormalizable: Boolean = StringUtils.normalize(text) == text
        val filteredValues = ArrayList<Contact>()

        // Throws if the fragment's list is still null, so text must only arrive after the contacts
        // are loaded.
        val contacts = fragment.allContacts!!

        for (contact in contacts) {
            var displayName = contact.displayName.uppercase(Locale.ROOT)
            if (isNormalizable) {
                displayName = StringUtils.normalize(displayName)
            }
            // Locale.ROOT upper-casing above plus ignoreCase here make the match case-insensitive;
            // an empty query matches every contact.
            if (displayName.contains(text, true)) {
                filteredValues.add(contact)
            }
        }

        // sorting the filteredValue names
        if (filteredValues.size > 1) {
            filteredValues.sortWith(PrefixMatchComparator(isNormalizable, text))
        }
        if (filteredValues.isEmpty()) {
            val textNoData = fragment.requireView().findViewById<TextView>(ViewIds.text_nodata)
            textNoData.text = " "
            if (fragment.activity is AllContactActivity) {
                val activity = fragment.activity
                if (activity != null) {
                    Toast.makeText(activity, "" + fragment.activity?.getString(R.string.no_contacts_found), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            val textNoData = fragment.requireView().findViewById<TextView>(ViewIds.text_nodata)
            textNoData.text = ""
        }

        val adapter = fragment.allContactAdapter
        // The adapter gets the normalized query, not the raw text.
        adapter.updateFilteredData(StringUtils.normalize(text), filteredValues)
        return true
    }
}
