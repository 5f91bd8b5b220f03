package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.callback.result.ContactResultCallback
import app.merge.viewmodel.MergeContactViewModel
import app.merge.viewmodel.ViewModelFactory
import app.net.result.ErrorDetails
import app.scan.base.BaseActivity
import app.util.LogUtil
import com.ralrovo.duplicatecontact.R
import com.ralrovo.duplicatecontact.model.data.local.Contact
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact
import kotlin.jvm.internal.Ref
import unnamed.MergeContactsCallback
import unnamed.MergeDialogClickListener

/**
 * Merges one duplicate group. The group's first contact is kept; the others are listed and, once
 * the merge is confirmed, merged into it (removed from the device), the group's row is dropped
 * and the list screen reloads. Tapping a listed contact opens the editor on the kept contact and
 * that one, so a name or a number can be taken over first.
 *
 * Extras: from_page (0 by number, 1 by name), contact_id (the group's row id), previewContact
 * (the group).
 */
class MergeContactActivity : BaseActivity() {

    @JvmField var contacts: ArrayList<Contact>? = null
    @JvmField var contactAdapter: MergeContactAdapter? = null
    lateinit var mergeContactViewModel: MergeContactViewModel
    lateinit var viewModelFactory: ViewModelFactory
    @JvmField var mergeType: Int = 0
    @JvmField var listPosition: Int = 0
    @JvmField var keptContact: Contact? = null
    var previewContact: Parcelable? = null

    // The editor's saved name and number are shown for the kept contact.
    val mergeRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            findViewById<TextView>(R.id.tv_merge_name)?.text = intent?.getStringExtra("newName")
            findViewById<TextView>(R.id.tv_merge_number)?.text = intent?.getStringExtra("newNumber")
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_merge_contact

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.merge))
        setupBackArrow(true)
        mergeType = intent.getIntExtra("from_page", 0)
        listPosition = intent.getIntExtra("contact_id", 0)
        previewContact = intent.getParcelableExtra("previewContact")

        var ids = ArrayList<Int>()
        var name: String? = null
        var number: String? = null
        val preview = previewContact
        if (preview is DupliByNumberContact) {
            ids = preview.ids ?: ids
            name = preview.name
            number = preview.phoneNumbers?.joinToString(", ")
        } else if (preview is DupliByNameContact) {
            ids = preview.ids ?: ids
            name = preview.names?.firstOrNull()
            number = preview.phoneNumbers
        }
        findViewById<TextView>(R.id.tv_merge_name)!!.text = name
        findViewById<TextView>(R.id.tv_merge_number)!!.text = number

        if (ids.isNotEmpty()) {
            // the first contact of the group is the one kept
            mergeContactViewModel.contactUseCase.getContactFromId(object : ContactResultCallback {
                override fun onSuccess(data: Any?) {
                    keptContact = data as Contact?
                }

                override fun onError(error: ErrorDetails?) {
                }
            }, ids[0])
            mergeContactViewModel.mergeContacts(ArrayList(ids.subList(1, ids.size)))
            mergeContactViewModel.contactsLiveData.observe(this, MergeContactsCallback<Any>(0, this))
        }

        findViewById<Button>(R.id.button_merge_contact)!!.setOnClickListener { showMergeDialog() }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mergeRefreshReceiver, IntentFilter("custom-merge-refresh"))
        findViewById<LinearLayout>(R.id.ads_layout)!!.addView(rootView)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mergeRefreshReceiver)
        super.onDestroy()
    }

    /** Asks before merging: Proceed merges (MergeDialogClickListener 0), Cancel closes (1). */
    fun showMergeDialog() {
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        dialogRef.element = AlertDialog.Builder(this)
            .setTitle(R.string.alert)
            .setMessage(R.string.merge_alert)
            .setPositiveButton(R.string.proceed, MergeDialogClickListener(0, this))
            .setNegativeButton(R.string.cancel, MergeDialogClickListener(1, dialogRef))
            .show()
    }

    /** Opens the editor on the kept contact and the tapped one. */
    fun editContact(contact: Contact) {
        val kept = keptContact ?: return
        startActivityForResult(
            Intent(this, EditContactActivity::class.java)
                .putExtra("EDIT_CONTACT_ONE", kept)
                .putExtra("EDIT_CONTACT_TWO", contact)
                .putExtra("FROM_PAGE", mergeType),
            EDIT_REQUEST_CODE
        )
    }

    /** The contacts merged into the kept one: name and first number, a tap opens the editor. */
    class MergeContactAdapter(val contacts: ArrayList<Contact>, val activity: MergeContactActivity) :
        RecyclerView.Adapter<MergeContactAdapter.MergeContactHolder>() {

        class MergeContactHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = view.findViewById<TextView>(R.id.item_contact_name)!!
            val numberView: TextView = view.findViewById<TextView>(R.id.item_contact_number)!!
        }

        override fun getItemCount(): Int = contacts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeContactHolder =
            MergeContactHolder(LogUtil.inflate(parent, "parent", R.layout.adapter_merge_contact, null))

        override fun onBindViewHolder(holder: MergeContactHolder, position: Int) {
            val contact = contacts[position]
            holder.nameView.text = contact.name
            holder.numberView.text = contact.phoneNumber
            holder.itemView.setOnClickListener { activity.editContact(contact) }
        }
    }

    companion object {
        const val EDIT_REQUEST_CODE = 105
    }
}
