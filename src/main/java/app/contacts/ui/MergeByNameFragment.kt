/*
 * Shows contacts that share a name and lets the user merge them. initViewModel creates a
 * DuplicateByNameViewModel with this fragment as its listener, and onViewCreated finds the button,
 * the empty-state text and the list. Each onResume calls loadDuplicates, and its result arrives in
 * onNameDuplicatesLoaded, which fills the list through DupliByNameAdapter and wires the merge
 * button. A tap requests the full contacts for the adapter's matchIds, stores them in contacts
 * through LiveData, and opens a confirm dialog whose Proceed button runs MergeConfirmListener,
 * which reads contacts. The view references exist only after onViewCreated.
 */
package app.contacts.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.DupliByNameAdapter
import app.contacts.callback.listeners.DuplicateByNameListener
import app.contacts.util.ContactsUtils
import app.merge.viewmodel.DuplicateByNameViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import com.ralrovo.duplicatecontact.BuildConfig
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import kotlin.jvm.internal.Ref

class MergeByNameFragment : BaseFragment(), DuplicateByNameListener, ItemClickListener {
    lateinit var mergeByNameViewModel: DuplicateByNameViewModel
    override fun refresh() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_merge_by_name

    private var mergeAdapter: DupliByNameAdapter? =null
    var contacts: ArrayList<Contact>? = null

    /**
     * Runs after every load, so the adapter and the click listener are replaced each time. An
     * empty list shows the no-duplicates text and hides the button, while a non-empty list clears
     * the text.
     */
    override fun onNameDuplicatesLoaded(contacts: ArrayList<DupliByNameContact>) {

        if (contacts.isEmpty()) {
            noNameText?.text = this.resources.getString(R.string.no_duplicate_contacts_found)
            mergeButton?.visibility = View.GONE
        } else {
            noNameText?.text = ""
        }
        // This closes the progress dialog that MergeConfirmListener shows, so it stays up until
        // the next load delivers.
        if (activity is DashboardActivity) {
            (activity as DashboardActivity).dismissProgressDialog()
        }

        mergeAdapter =
            DupliByNameAdapter(
                contacts,
                this
            )
        contactsList?.adapter = mergeAdapter
        contactsList?.layoutManager = LinearLayoutManager(requireActivity())

        // The button is shown here unconditionally and hidden again below for an empty list, so
        // the size check decides its final state.
        mergeButton?.visibility = View.VISIBLE

        // The label adds the count to the merge string, e.g. three entries give the merge text
        // followed by (3).
        if (contacts.size>0) {
            mergeButton?.text =this.resources.getString(R.string.merge) + "(" + contacts.size + ")"
        } else {
            mergeButton?.text = this.resources.getString(R.string.merge)
            mergeButton?.visibility = View.GONE
        }

        if (BuildConfig.DEBUG) Log.d("MergeByNameFragment", "Mira Test onCreateView button_merge: " + mergeButton)
        mergeButton?.setOnClickListener {
            if (BuildConfig.DEBUG) Log.d("MergeByNameFragment", "Mira Test fetchDBContacts2 mergeByNameAdapter?.mergeContactIds: " + mergeAdapter?.matchIds)
            // When the adapter has no matchIds, no dialog opens, but the event below is still
            // sent.
            mergeAdapter?.matchIds?.let { ids ->
                // The earlier selection and its observer are dropped before this one is asked for.
                this@MergeByNameFragment.contacts = null
                getViewModel().contactsLiveData?.removeObservers(this@MergeByNameFragment)
                getViewModel().getContactsById(ids)
                // The observer stores whatever the LiveData delivers. Until it delivers, contacts
                // stays null and MergeConfirmListener does nothing on Proceed.
                getViewModel().contactsLiveData?.observe(this@MergeByNameFragment, Observer {
                    storeContacts(it)
                })

                // holds the dialog so the button listeners can dismiss it once it is created
                val alertDialog = Ref.ObjectRef<AlertDialog?>()
                alertDialog.element = null
                val builder =
                    AlertDialog.Builder(activity!!)
                builder.setTitle(this@MergeByNameFragment.resources.getString(R.string.alert))
                builder.setMessage(this@MergeByNameFragment.resources.getString(R.string.merge_alert))
                builder.setPositiveButton(
                    this@MergeByNameFragment.resources.getString(
                        R.string.proceed
                    ), MergeConfirmListener(this@MergeByNameFragment, alertDialog)
                )
                builder.setNegativeButton(
                    this@MergeByNameFragment.resources.getString(
                        R.string.cancel
                    ), DismissDialogListener(alertDialog)
                )
                // The dialog is placed in the shared Ref after it is created, so both button
                // listeners reach the same instance when clicked. A touch outside does not dismiss
                // it.
                val dialog = builder.create()
                alertDialog.element = dialog
                dialog.setCanceledOnTouchOutside(false)
                (alertDialog.element as AlertDialog).show()
            }

            // Sent on every tap through ContactsUtils.sendEvent, whether or not a dialog was
            // shown.
            ContactsUtils.sendEvent(activity, "AN_Merge_by_name")
        }
    }


    override fun onNameDuplicatesError(error: ErrorDetails) {}

    override fun initViewModel() {

        // Assumes the host is DashboardActivity and fails with a cast error otherwise. Setting
        // listener routes load results to onNameDuplicatesLoaded.
        mergeByNameViewModel = (activity as DashboardActivity).viewModelFactory.createViewModel(DuplicateByNameViewModel::class.java).apply {
            listener = this@MergeByNameFragment
        }
    }

    /**
     * These stay null until onViewCreated, which is why every use above goes through safe calls.
     */
    private var mergeButton: Button? =null
    private var noNameText: TextView? =null
    private var contactsList: RecyclerView? =null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mergeButton = view.findViewById(R.id.button_merge_byname)
        noNameText = view.findViewById(R.id.tv_no_name_found)
        contactsList = view.findViewById(R.id.rv_merge_by_name)

    }

    /**
     * Reloading on each resume produces a new onNameDuplicatesLoaded call, and with it a new
     * adapter, every time the fragment returns to the foreground.
     */
    override fun onResume() {
        if (BuildConfig.DEBUG) Log.d("MergeByNameFragment", "Mira Test onResume")
        super.onResume()
        mergeByNameViewModel.loadDuplicates()
    }

    /**
     * The value is cast to a nullable contact list, so a null delivery clears contacts. The stored
     * list is also returned.
     */
    private fun storeContacts(value: Any?)= (value as ArrayList<Contact>?).also {
        contacts = it
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(view: View?, position: Int) {

    }

    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    /**
     * Returns the lateinit field, so calling it before initViewModel throws
     * UninitializedPropertyAccessException.
     */
    fun getViewModel(): DuplicateByNameViewModel = mergeByNameViewModel

}
