/*
 * Shows every loaded contact in a sectioned, collapsible list with a search box in the options
 * menu. onPresenterReady gets the ContactMergeViewModel from the hosting AllContactActivity and
 * registers the fragment as its listener, so it must run before onViewCreated asks that model to
 * load contacts. The result arrives in onContactListLoaded, which sorts the contacts, keeps a
 * master copy in allContacts and builds the ContactListBase adapter. Each search resets the
 * adapter to that master copy before filtering. Header clicks reach onItemClick, which flips one
 * section's expanded flag and reports the affected rows to the adapter.
 */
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
import app.widget.sectioned.Notifier
import app.widget.sectioned.NotifyResult
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity
import java.util.Locale

class AllContactFragment : BaseFragment(), ContactsLoadCallback,
    HeaderContactAdapter.ItemClickListener {
    lateinit var frViewModel: ContactMergeViewModel
    /**
     * contactList, contactListTemp and allContacts are all filled with the same sorted contacts in
     * onContactListLoaded. The adapter is built over contactListTemp, while allContacts is the
     * list handed to resetSearchData.
     */
    lateinit var contactList: ArrayList<Contact>
    lateinit var allContacts: ArrayList<Contact>
    lateinit var contactListTemp: ArrayList<Contact>
    /**
     * Assigned only when a non-empty contact list loads, so it stays uninitialized after an empty
     * load; onItemClick assumes a load has already happened.
     */
    lateinit var allContactAdapter: ContactListBase
    private var contactRecyclerView: RecyclerView? = null

    private var searchMenuItem: MenuItem? = null
    override fun getLayoutId(): Int {
        return R.layout.all_contact_fragment
    }

    /**
     * Submit returns false and adds nothing, so all filtering happens in onQueryTextChange as the
     * text changes.
     */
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

            override fun onQueryTextChange(newText: String?): Boolean {
                // Before the contacts have loaded there is nothing to filter.
                if (!::allContactAdapter.isInitialized) return true
                // A null or empty query restores the full list without filtering. Otherwise the
                // list is reset first, so each query filters all contacts rather than the previous
                // result: typing "ann" after "an" still searches every contact.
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
     * Orders contacts by sortKey, upper-cased in the default locale so case is ignored. "bob" and
     * "Alice" compare as "BOB" against "ALICE", so Alice comes first, and a "#" key sorts before
     * digits and letters. If either contact is null, the pair counts as equal.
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
        setHasOptionsMenu(true)
        contactRecyclerView =
            view.findViewById(R.id.rv_all_contact)
        // frViewModel is lateinit and set in onPresenterReady, so it must be assigned by now or
        // this call throws. The results come back through the ContactsLoadCallback methods below.
        frViewModel.loadAllContacts()

    }

    override fun onPresenterReady() {
        val act = activity as AllContactActivity
        frViewModel =
            act.viewModelFactory.createViewModel(ContactMergeViewModel::class.java)
        frViewModel.listener = this
    }

    override fun onContactListLoaded(contacts: ArrayList<Contact>) {
        if (contacts.isNotEmpty()) {
            contactList = ArrayList()
            contactListTemp = ArrayList()
            for (i in contacts.indices) {
                // Contacts without name, number and e-mail are grouped under "#"
                if (contacts[i].name.isNullOrBlank()) {
                    if (contacts[i].phoneNumber.isNullOrBlank()) {
                        if (contacts[i].email.isNullOrBlank()) {
                            contacts[i].sortKey = "#"
                        }

                    }
                }
            }
            // Sorted after the "#" keys are set, so those contacts form one section.
            val sortedContactList: List<Contact> = contacts.sortedWith(NameComparator())

            contactList.addAll(sortedContactList)
            contactListTemp.addAll(contactList)
            allContacts = ArrayList()
            allContacts.addAll(contactListTemp)
            allContactAdapter = ContactListBase(contactListTemp)
            // The layout manager and adapter are replaced on every non-empty load, so each reload
            // starts from a new adapter over the new sorted list.
            contactRecyclerView?.layoutManager = LinearLayoutManager(activity)
            allContactAdapter.headerClickListener = this
            contactRecyclerView?.adapter = allContactAdapter
            // refreshViews is called only when the host is an AllContactActivity.
            activity?.let { act ->
                if (act is AllContactActivity) {
                    act.refreshViews()
                }
            }
        } else {
            // With no contacts, no adapter is created. The host is cast directly to
            // AllContactActivity to refresh it, and a short toast asks the user to scan first.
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

    override fun onContactListError(error: ErrorDetails) {
        // A load error leaves the list and adapter untouched and only passes the text_nodata view
        // id to showLoadFailed.
        showLoadFailed(R.id.text_nodata)

    }


    override fun initializePresenter() {
    }

    /**
     * Toggles the section that getSectionIndex reports for the clicked position. Each branch
     * checks the index and updates isExpanded and the subheaderPosition of every later section. It
     * then builds a NotifyResult that applyResult hands to the adapter. The header row is reported
     * as CHANGED with count 1 in both directions, so it is rebound along with the inserted or
     * removed rows.
     */
    override fun onItemClick(position: Int) {
        val changeType = Notifier.Type.CHANGED
        val sectionIndex = allContactAdapter.getSectionIndex(position)

        // Collapses an expanded section or expands a collapsed one
        allContactAdapter.applyResult(
            if (allContactAdapter.isSectionExpanded(sectionIndex)) {
                // Indexes outside 0 until getSectionsCount() throw instead of reaching the section store.
                if (sectionIndex < 0 || sectionIndex >= allContactAdapter.getSectionsCount()) {
                    throw IndexOutOfBoundsException(
                        "sectionIndex: $sectionIndex, sectionCount: ${allContactAdapter.getSectionsCount()}"
                    )
                }
                val sectionStore = allContactAdapter.sectionManager
                val section = sectionStore.sections[sectionIndex]
                // When isExpanded is already false, nothing is shifted and an empty list is passed.
                if (!section.isExpanded) NotifyResult.create(listOf())
                else {
                    section.isExpanded = false
                    // Every later subheaderPosition drops by itemCount. With position 10 and 4 items,
                    // the rows reported are CHANGED at 10 and REMOVED at 11 to 14, and later
                    // sections move up by 4.
                    for (i in sectionIndex + 1 until sectionStore.sections.size) {
                        sectionStore.sections[i].subheaderPosition -= section.itemCount
                    }

                    NotifyResult.create(
                        arrayOf(
                            Notifier(changeType, section.subheaderPosition, 1),
                            Notifier(
                                Notifier.Type.REMOVED,
                                section.subheaderPosition + 1,
                                section.itemCount
                            )
                        ).toList()
                    )
                }
            }
            else {
                // This is the same bounds check as the collapse branch, done before the section
                // store is read.
                if (sectionIndex < 0 || sectionIndex >= allContactAdapter.getSectionsCount()) {
                    throw IndexOutOfBoundsException(
                        "sectionIndex: $sectionIndex, sectionCount: ${allContactAdapter.getSectionsCount()}"
                    )
                }
                val sectionStore = allContactAdapter.sectionManager
                val section = sectionStore.sections[sectionIndex]
                // When isExpanded is already true, nothing is shifted and an empty list is passed.
                if (section.isExpanded) NotifyResult.create(listOf())
                else {
                    section.isExpanded = true
                    for (i in sectionIndex + 1 until sectionStore.sections.size) {
                        // The mirror of the collapse path. With position 10 and 4 items, rows 11 to
                        // 14 are reported INSERTED and later subheaderPositions rise by 4.
                        sectionStore.sections[i].subheaderPosition += section.itemCount
                    }
                    // The two entries keep the same order as the collapse branch: the header is
                    // reported CHANGED first, then itemCount rows just below it are reported
                    // INSERTED.
                    NotifyResult.create(mutableListOf<Notifier>().apply {
                        add(Notifier(changeType, section.subheaderPosition, 1))
                        add(Notifier(Notifier.Type.INSERTED, section.subheaderPosition + 1, section.itemCount))
                    })
                }
            }
        )
    }

}
