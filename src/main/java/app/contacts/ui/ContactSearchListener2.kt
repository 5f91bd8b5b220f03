package app.contacts.ui

import android.app.SearchManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.UnusedContact

class ContactSearchListener2(private val fragment: NoNumberContactsFragment, manager: SearchManager) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // True when the query is unchanged by c.b.a.n.g.h. The same flag goes to the name mapping
        // and to the comparator.
        val isNormalized = c.b.a.n.g.h(newText) == newText

        // Matching ignores case. contacts must not be null: a null result fails the ArrayList
        // cast.
        val filtered = fragment.contacts?.filter {
            c.i.b.d.e.l.u.a.S(it.name, isNormalized).contains(newText, true)
        } as ArrayList<UnusedContact>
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

        fragment.adapter?.setNewContacts(fragment.allContacts!!, c.b.a.n.g.h(newText))
        return true
    }
}
