package app.contact.adapter;

import android.view.View;

/**
 * Click on a backup row's controls. Action 0 (the checkbox) flips the row's selection flag;
 * action 1 (the restore / view button) reports the row to the adapter's click listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final int position;
    public final BackupAdapter adapter;

    public ActionClickListener(int action, int position, BackupAdapter adapter) {
        this.action = action;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            adapter.selected[position] = !adapter.selected[position];
        } else if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, position);
        }
    }
}
