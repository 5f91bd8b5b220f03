/*
 * Runnable that fills the export_contacts_list RecyclerView in the holder's view with a
 * SelectionAdapter over the given contacts. It passes the adapter the activity and that activity's
 * visible contact sources. Because it touches views, run has to execute on the UI thread.
 */
package app.contacts.data;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import app.contact.adapter.SelectionAdapter;
import app.ViewIds;

public final class AdapterSetupTask implements Runnable {
    public final AdapterHolder holder;
    public final ArrayList contacts;

    @Override
    public final void run() {
        RecyclerView recyclerView = (MyRecyclerView) holder.getView().findViewById(
                ViewIds.export_contacts_list);
        DashboardActivity activity;
        // activity is assigned inside the call, so the same instance feeds both the adapter and
        // getVisibleContactSources.
        recyclerView.setAdapter(new SelectionAdapter(activity = holder.getActivity(), contacts,
                ContactLoader.getVisibleContactSources(activity)));
    }

    public AdapterSetupTask(AdapterHolder holder, ArrayList contacts) {
        this.holder = holder;
        this.contacts = contacts;
    }
}
