/*
 * Shows the duplicate groups that DuplicateByNumberViewModel loads and lets the user merge the
 * selected ones after a confirmation dialog. initializePresenter takes the view model from the
 * DashboardActivity factory and registers the fragment as its listener. onResume then asks for
 * duplicates on every resume, and the answer lands in onNumberDuplicatesLoaded. That callback
 * rebuilds the adapter and the merge button. The button's click loads the chosen contacts through
 * the view model's LiveData into selectedContacts while the dialog is shown.
 */
package app.contacts.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.MergeByNumberAdapter
import app.contacts.callback.listeners.DuplicateByNumberListener
import app.merge.viewmodel.DuplicateByNumberViewModel
import app.net.result.ErrorDetails
import app.scan.base.BaseFragment
import app.ui.listener.ItemClickListener
import app.contacts.util.ContactsUtils
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity
import kotlin.jvm.internal.Ref

class MergeByNumberFragment : BaseFragment(), DuplicateByNumberListener, ItemClickListener {
    lateinit var mergeByNumberViewModel: DuplicateByNumberViewModel
    private var mergeAdapter: MergeByNumberAdapter? = null
    /**
     * Holds a copy of the last loaded groups; the adapter is built over the callback's own list,
     * not this copy.
     */
    private var duplicateContacts = ArrayList<DupliByNumberContact>()
    /**
     * Filled when contactsLiveData emits after a merge click; empty until then.
     */
    var selectedContacts: ArrayList<Contact> = ArrayList()
    private var mergeButton: Button? = null
    var noDataText: TextView? = null
    private var mergeRecyclerView: RecyclerView? = null
    override fun onNumberDuplicatesError(error: ErrorDetails) {

    }

    override fun onNumberDuplicatesLoaded(contacts: ArrayList<DupliByNumberContact>) {
        if (contacts.isEmpty()) {
            noDataText?.text = resources.getString(R.string.no_duplicate_contacts_found)
            mergeButton?.visibility = View.GONE
        } else {
            noDataText?.text = ""
        }
        // The progress dialog is dismissed only when the host is a DashboardActivity.
        activity?.let { act ->
            if (act is DashboardActivity) {
                act.dismissProgressDialog()
            }
        }
        duplicateContacts = ArrayList()
        duplicateContacts.addAll(contacts)

        mergeAdapter = MergeByNumberAdapter(contacts, this)
        mergeRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        mergeRecyclerView?.adapter = mergeAdapter
        // In the final state, no groups leave the button GONE with the plain merge label.
        // Otherwise it is VISIBLE and labelled with the group count, so 3 groups give the merge
        // string followed by "(3)".
        mergeButton?.visibility = View.VISIBLE
        if(contacts.size>0){
            mergeButton?.text = resources.getString(R.string.merge) +"(" +contacts.size +")"
        }else{
            mergeButton?.text = resources.getString(R.string.merge)
            mergeButton?.visibility = View.GONE
        }
        mergeButton?.setOnClickListener {
            // The earlier selection and its observer are dropped before this one is asked for.
            selectedContacts = ArrayList()
            getMergeViewModel().contactsLiveData?.removeObservers(this)
            getMergeViewModel().loadContactsForSelectedIds(mergeAdapter?.selectedPositions!!)
            // Observing after the load request still works, because LiveData hands its latest
            // value to a newly active observer. The fragment itself is passed to
            // MergeClickListener below, so that listener can reach selectedContacts.
            getMergeViewModel().contactsLiveData?.observe(this, Observer {
                selectedContacts = it
            })
            // The Ref holder exists before the dialog so both button listeners can share it. Its
            // element is filled at create time, before show, so it is set by the time a button is
            // pressed.
            val dialog = Ref.ObjectRef<AlertDialog>()
            val alertDialog = AlertDialog.Builder(activity!!)
            alertDialog.setTitle(resources.getString(R.string.alert))
            alertDialog.setMessage(resources.getString(R.string.merge_alert))
            alertDialog.setPositiveButton(
                resources.getString(R.string.proceed),
                MergeClickListener(
                    this,
                    dialog
                )
            )
            alertDialog.setNegativeButton(
                resources.getString(R.string.cancel),
                DialogCloseListener(dialog)
            )
            dialog.element = alertDialog.create()
            // Touches outside the dialog do not cancel it.
            dialog.element.setCanceledOnTouchOutside(false)
            dialog.element.show()
            ContactsUtils.sendEvent(activity, "AN_Merge_by_number")

        }
    }

    override fun onItemClick(itemView: View, position: Int) {

    }

    override fun onItemLongClick(itemView: View, position: Int): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_merge_by_number
    }

    override fun onPresenterReady() {

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list whenever the fragment comes back to the
        // foreground.
        mergeByNumberViewModel.loadDuplicates()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mergeButton = view.findViewById(R.id.button_merge)
        noDataText = view.findViewById(R.id.tv_no_data_found)
        mergeRecyclerView =
            view.findViewById(R.id.rv_merge_by_number)
    }




    override fun initializePresenter() {
        // The view model is assigned only for a DashboardActivity host. With any other host the
        // lateinit stays unset and the next line throws.
        if (requireActivity() is DashboardActivity) {
            mergeByNumberViewModel =
                ((requireActivity() as DashboardActivity).viewModelFactory
                    .createViewModel(DuplicateByNumberViewModel::class.java))
        }
        mergeByNumberViewModel.listener = this
    }


    fun getMergeViewModel() = mergeByNumberViewModel

}
