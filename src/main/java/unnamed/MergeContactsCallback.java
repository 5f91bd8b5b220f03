/*
 * Observer that shows an emitted contact list in a MergeContactActivity. It stores the list on the
 * activity, wraps it in a new MergeContactAdapter and attaches that adapter, with a vertical
 * layout manager, to the merge RecyclerView.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import com.ralrovo.duplicatecontact.view.ui.component.activity.MergeContactActivity;

import java.util.ArrayList;

public final class MergeContactsCallback<T> implements Observer {
    public final int mode;
    public final Object target;

    @Override
    public final void onChanged(Object contacts) {
        // Modes 0 and 1 take the same path; any other mode throws a NullPointerException.
        if (mode != 0 && mode != 1) {
            throw null;
        }
        ArrayList list = (ArrayList) contacts;
        MergeContactActivity activity = (MergeContactActivity) target;
        // The list is stored before the null check, so a null emission still clears
        // activity.contacts before the exception.
        activity.contacts = list;
        if (list == null) {
            throw new NullPointerException();
        }
        // Each emission builds a new adapter instead of updating the old one, so the RecyclerView
        // is fully rebound.
        activity.contactAdapter = new MergeContactActivity.MergeContactAdapter(list, activity);
        int rvMergeContact = ViewIds.rv_merge_contact;
        RecyclerView recyclerView = (RecyclerView) activity.findViewCached(rvMergeContact);
        recyclerView.setAdapter(activity.contactAdapter);
        recyclerView = (RecyclerView) activity.findViewCached(rvMergeContact);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and reverseLayout is false.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        String logMsg = "Alex Test showUI contact: " + list.size();
    }

    public MergeContactsCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
