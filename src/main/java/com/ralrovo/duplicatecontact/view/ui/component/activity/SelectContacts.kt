/*
 * The device's sources and the currently visible ones are both read off the main thread. A
 * SelectionAdapter seeded with the two lists then drives the dialog on the UI thread. Cancel
 * writes nothing. OK turns the checked set into its complement and writes that as labels.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapter.SelectionAdapter
import app.contacts.data.Config
import app.contacts.data.ContactLoader
import app.tasks.core.exec.BackgroundExecutor
import com.ralrovo.duplicatecontact.R

/**
 * "Contacts to display": a check list of the device's contact sources. OK stores the unchecked
 * ones as the ignored sources (Config), which the contact loading leaves out.
 */
class SelectContacts {
    var dialog: AlertDialog? = null

    fun showContactsToDisplay(activity: Activity, view: View) {
        // Both queries run on the background executor. The result comes back through runOnUiThread
        // because the dialog must be built on the main thread.
        BackgroundExecutor.execute {
            val sources = ContactLoader.getAllContactSources(activity)
            val displayed = ContactLoader.getVisibleContactSources(activity)
            activity.runOnUiThread {
                // The load may outlast the screen, so no dialog is shown on an activity that is
                // already finishing.
                if (!activity.isFinishing) {
                    show(activity, SelectionAdapter(activity, sources, displayed))
                }
            }
        }
    }

    fun show(activity: Activity, adapter: SelectionAdapter) {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.contacts_to_display)
            .setView(list)
            .setPositiveButton(android.R.string.ok) { _, _ -> save(activity, adapter) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun save(activity: Activity, adapter: SelectionAdapter) {
        val selected = adapter.getSelectedContactSources()
        // Built fresh on each save, so the stored set is replaced rather than merged, and a source
        // that is checked again stops being ignored.
        val ignored = HashSet<String>()
        for (source in adapter.sources) {
            if (!selected.contains(source)) {
                // Stored by label, not by object. With three sources and two checked, the set
                // holds one label.
                ignored.add(source.toLabel())
            }
        }
        Config.newInstance(activity).prefs.edit().putStringSet("ignored_contact_sources", ignored).apply()
    }
}
