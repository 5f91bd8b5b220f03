/*
 * Shows a list of contacts passed in by the launching screen, lets the user check or uncheck them,
 * and offers a restore action for the checked ones. The contact list arrives as a parcelable extra
 * in onCreate and becomes both the adapter's data and the initial selection. The adapter's
 * checkedStates flags are the single source of truth for what is checked. The select-all menu item
 * and item clicks both rewrite or read those flags, then rebuild the restore button label so it
 * shows the current checked count.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.scan.base.BaseActivity
import app.contact.adapter.ContactMergeAdapter
import app.ui.listener.ItemClickListener
import app.scan.adapter.listener.RestoreClickListener
import app.contacts.core.view.ui.component.listener.SearchQueryListener
import app.merge.viewmodel.ExportViewModel
import app.merge.viewmodel.ViewModelFactory
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import javax.inject.Inject

class BkupRestoreActivity : BaseActivity(), ItemClickListener {
    @JvmField var adapter: ContactMergeAdapter? = null
    var selectedContacts = ArrayList<Contact>()
    /**
     * Contacts handed over by the launching screen; select-all walks its indices, so it must stay
     * the same length as the adapter's checkedStates.
     */
    @JvmField var importedContacts: ArrayList<Contact>? = null
    var selectAllMenuItem: MenuItem? = null
    var searchMenuItem: MenuItem? = null
    /**
     * Starts true, so the first tap on the select-all item clears every check rather than setting
     * them.
     */
    var allSelected: Boolean = true
    var optionsMenu: Menu? = null
    var searchMenuItemView: MenuItem? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(ViewIds.toolbar_restore))
        setTitle(R.string.backup_restore)
        setupBackArrow(true)
        // Null when the extra is missing, and the `!!` below then throws, so callers must always
        // supply this extra.
        importedContacts = getIntent().getParcelableArrayListExtra("IMPORTLIST")
        // Debug message is built but not logged
        StringBuilder().append("Alex Test init").append(importedContacts).toString()
        selectedContacts = ArrayList<Contact>()
        selectedContacts.addAll(importedContacts!!)
        // The adapter gets the same list instance as importedContacts, so indices in both line up
        // for the select-all loops.
        adapter = ContactMergeAdapter(importedContacts ?: ArrayList(), this)
        findViewById<RecyclerView>(ViewIds.rv_bkup_restore)!!.apply {
            adapter = this@BkupRestoreActivity.adapter
            layoutManager =
                LinearLayoutManager(this@BkupRestoreActivity, LinearLayoutManager.VERTICAL, false)
        }
        // Restore work is delegated to a separate listener that receives this activity, so it can
        // read the adapter and the contact lists from here.
        findViewById<Button>(ViewIds.button_restore)!!.setOnClickListener(
            RestoreClickListener(this@BkupRestoreActivity)
        )
        // The label is the restore title followed by the number of checked entries in
        // parentheses, so 12 checked entries give "(12)" after the title.
        findViewById<Button>(ViewIds.button_restore)!!
            .setText(
                StringBuilder().append(resources.getString(R.string.restore_title)).append("(")
                    .append((adapter?.checkedStates?.count { it })).append(")")
                    .toString()
            )

        // The base activity's rootView is inserted into the ads container after the rest of the
        // layout is set up.
        findViewById<LinearLayout>(ViewIds.ads_layout)!!.addView(rootView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bkup_restore
    }

    override fun initViews() {
        viewModelFactory.createViewModel<ExportViewModel?>(ExportViewModel::class.java)
    }

    /**
     * Item clicks only refresh the label; the adapter is expected to have toggled its
     * checkedStates flag before this is called.
     */
    override fun onItemClick(view: View?, position: Int) {
        findViewById<Button>(ViewIds.button_restore)!!
            .setText(
                StringBuilder().append(resources.getString(R.string.restore_title)).append("(")
                    .append((adapter?.checkedStates?.count { it })).append(")")
                    .toString()
            )
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.selectall_search, menu)
        optionsMenu = menu
        selectAllMenuItem = menu?.findItem(R.id.select_all_menu)
        searchMenuItem = menu?.findItem(R.id.search_menu)
        // Looks up the same menu entry as searchMenuItem; its action view is cast to SearchView,
        // so the menu resource must declare that class as the action view.
        searchMenuItemView = menu!!.findItem(R.id.search_menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenuItemView?.actionView as SearchView
        searchView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            isSubmitButtonEnabled = false
            queryHint = getString(R.string.search_contacts)
            // Query text changes go to a listener given this activity and the search manager.
            setOnQueryTextListener(SearchQueryListener(this@BkupRestoreActivity, searchManager))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toggles every flag at once: with 3 contacts and allSelected true, one tap sets flags 0,
        // 1 and 2 to false and shows the unchecked icon; the next tap sets all three back to true.
        if (item.itemId == R.id.select_all_menu) {
            if (importedContacts != null) {
                if (!allSelected) {
                    allSelected = true
                    for (n in 0..<importedContacts!!.size) {
                        adapter?.checkedStates?.set(n, true)
                    }
                } else {
                    allSelected = false
                    for (key in 0..<importedContacts!!.size) {
                        adapter?.checkedStates?.set(key, false)
                    }
                }

                if (allSelected) {
                    selectAllMenuItem?.setIcon(R.drawable.ic_check_round_white)
                } else {
                    selectAllMenuItem?.setIcon(R.drawable.ic_uncheck_round_white)
                }
            }
            adapter?.notifyDataSetChanged()
            // Reuses the click handler to rebuild the restore label after the flags have changed.
            onItemClick(null, 0)
        }
        // The base class still sees every item, including the home arrow enabled by
        // setupBackArrow.
        return super.onOptionsItemSelected(item)
    }
}
