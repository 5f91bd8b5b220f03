package app.contacts.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.ContactListBase
import app.contact.adapter.HeaderContactAdapter
import app.contacts.callback.listeners.ContactsLoadCallback
import app.merge.viewmodel.ContactMergeViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import c.n.a.a
import c.n.a.b
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity
import java.util.Locale

/**
 * Shows all contacts sorted by sort key, with a search menu and sections that expand or collapse
 * from their header.
 */
class AllContactFragment : BaseFragment(), ContactsLoadCallback,
    HeaderContactAdapter.ItemClickListener {
    lateinit var frViewModel: ContactMergeViewModel
    lateinit var contactList: ArrayList<Contact>
    lateinit var allContacts: ArrayList<Contact>
    lateinit var contactListTemp: ArrayList<Contact>
    lateinit var allContactAdapter: ContactListBase
    private var contactRecyclerView: RecyclerView? = null

    private var searchMenuItem: MenuItem? = null
    override fun getLayoutId(): Int {
        return R.layout.all_contact_fragment
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        searchMenuItem = menu.findItem(R.id.search_menu);
        val searchManager: SearchManager =
            this.activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenuItem?.actionView as SearchView
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(this.activity?.componentName));
        searchView!!.setSubmitButtonEnabled(false)
        searchView!!.setQueryHint(getString(R.string.search_contacts));

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // The full list is restored before each filter, so each query runs against every
            // contact rather than the previous query's results. An empty query just restores the
            // full list.
            override fun onQueryTextChange(newText: String?): Boolean {
                if(newText.isNullOrEmpty()){
                    allContactAdapter?.resetSearchData(allContacts)
                }
                else {
                    allContactAdapter!!.resetSearchData(allContacts) // reset to master data
                    allContactAdapter!!.searchQuery(newText.toString())
                }
                return true
            }


        })

    }
    /**
     * Case-insensitive in the default locale, so "adams" sorts before "Smith". If either contact
     * is null, the pair compares as equal.
     */
    class NameComparator: Comparator<Contact?> {
        override fun compare(o1: Contact?, o2: Contact?): Int {
            if (o1 != null && o2 != null) {
                val sk1 = o1.sortKey.uppercase(Locale.getDefault())
                val sk2 = o2.sortKey.uppercase(Locale.getDefault())
                return sk1.compareTo(sk2)
            }
            return 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true)
        contactRecyclerView =
            view.findViewById(R.id.rv_all_contact)
        // Needs frViewModel to be set already by onPresenterReady; otherwise the lateinit read
        // throws.
        frViewModel.loadAllContacts()

    }

    override fun onPresenterReady() {
        // The host must be AllContactActivity; any other host throws ClassCastException here.
        val act = activity as AllContactActivity
        frViewModel =
            act.viewModelFactory.createViewModel(ContactMergeViewModel::class.java)
        frViewModel.listener = this
    }

    override fun onContactsLoaded(contacts: ArrayList<Contact>) {
        if (contacts.isNotEmpty()) {
            contactList = ArrayList()
            contactListTemp = ArrayList()
            // The "#" key below is set after sorting and the list is not sorted again, so those
            // contacts keep the position their old key gave them.
            val sortedContactList: List<Contact> = contacts.sortedWith(NameComparator())

            contactList.addAll(sortedContactList)
            for (i in contactList.indices) {
                // Contacts without name, number and e-mail are grouped under "#"
                if (contactList[i].name.isNullOrBlank()) {
                    if (contactList[i].phoneNumber.isNullOrBlank()) {
                        if (contactList[i].email.isNullOrBlank()) {
                            contactList[i].sortKey = "#"
                        }

                    }
                }
                contactListTemp.add(contactList[i])

            }
            // A separate list holding the same contacts, passed back to resetSearchData on every
            // query change.
            allContacts = ArrayList()
            allContacts.addAll(contactListTemp)
            allContactAdapter = ContactListBase(contactListTemp)
            contactRecyclerView?.layoutManager = LinearLayoutManager(activity)
            allContactAdapter.headerClickListener = this
            contactRecyclerView?.adapter = allContactAdapter
            activity?.let { act ->
                if (act is AllContactActivity) {
                    act.refreshViews()
                }
            }
        } else {
            val act = activity as AllContactActivity
            act.refreshViews()
            val text = "Please Scan your contact first."
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(act, text, duration)
            toast.show()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onError7(error: ErrorDetails) {

    }


    override fun initializePresenter() {
    }

    override fun onItemClick(position: Int) {
        val changeType = a.a_2.CHANGED
        val sectionIndex = allContactAdapter.k(position)

        // Collapses an expanded section or expands a collapsed one
        allContactAdapter.j(
            if (allContactAdapter.m(sectionIndex)) {
                // Indexes outside 0 until l() throw instead of reaching the section store.
                if (sectionIndex < 0 || sectionIndex >= allContactAdapter.l()) {
                    throw IndexOutOfBoundsException(
                        "sectionIndex: $sectionIndex, sectionCount: ${allContactAdapter.l()}"
                    )
                }
                val sectionStore = allContactAdapter.c_4
                val section = sectionStore.a[sectionIndex]
                // When c_4 is already false, nothing is shifted and an empty list is passed.
                if (!section.c_4) b.a(listOf())
                else {
                    section.c_4 = false
                    // Every later section's a_4 drops by section.b. With section.a_4 10 and b 4,
                    // the rows reported are CHANGED at 10 and REMOVED at 11 to 14, and later
                    // sections move up by 4.
                    for (i in sectionIndex + 1 until sectionStore.a.size) {
                        sectionStore.a[i].a_4 -= section.b
                    }

                    b.a(
                        arrayOf(
                            a(changeType, section.a_4, 1),
                            a(
                                a.a_2.REMOVED,
                                section.a_4 + 1,
                                section.b
                            )
                        ).toList()
                    )
                }
            }
            else {
                if (sectionIndex < 0 || sectionIndex >= allContactAdapter.l()) {
                    throw IndexOutOfBoundsException(
                        "sectionIndex: $sectionIndex, sectionCount: ${allContactAdapter.l()}"
                    )
                }
                val sectionStore = allContactAdapter.c_4
                val section = sectionStore.a[sectionIndex]
                // When c_4 is already true, nothing is shifted and an empty list is passed.
                if (section.c_4) b.a(listOf())
                else {
                    section.c_4 = true
                    for (i in sectionIndex + 1 until sectionStore.a.size) {
                        // The mirror of the collapse path. With section.a_4 10 and b 4, rows 11 to
                        // 14 are reported INSERTED and later sections' a_4 rise by 4.
                        sectionStore.a[i].a_4 += section.b
                    }
                    b.a(mutableListOf<a>().apply {
                        add(a(changeType, section.a_4, 1))
                        add(a(a.a_2.INSERTED, section.a_4 + 1, section.b))
                    })
                }
            }
        )
    }

}
