package app.contacts.core.view.ui.component.listener

import android.app.SearchManager
import androidx.appcompat.widget.SearchView
import com.ralrovo.duplicatecontact.view.ui.component.activity.BkupRestoreActivity

/**
 * Filters the restore list by name as the query changes; an empty query shows every contact.
 * Rows keep their positions, so the checked states still match the imported contacts.
 */
class SearchQueryListener(
    private val activity: BkupRestoreActivity,
    private val searchManager: SearchManager
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        val adapter = activity.adapter ?: return false
        adapter.filterText = newText ?: ""
        adapter.notifyDataSetChanged()
        return true
    }
}
