/*
 * Handles a tap on a backup row: in selection mode the tap clicks the row's checkbox, otherwise it
 * goes with the row position to the adapter's listener.
 */
package app.contact.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

public final class BackupItemClickListener implements View.OnClickListener {
    public final BackupAdapter adapter;
    public final BackupAdapter.BackupViewHolder holder;
    public final int position;

    public BackupItemClickListener(BackupAdapter backupAdapter, BackupAdapter.BackupViewHolder backupViewHolder, int i) {
        this.adapter = backupAdapter;
        this.holder = backupViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.selectionMode) {
            // performClick runs the checkbox's own listener, so selecting by row tap follows the
            // same path as tapping the box.
            this.holder.checkBox.performClick();
            return;
        }
        ItemClickListener itemClickListener = this.adapter.clickListener;
        // With no listener set the tap is ignored; position is the one captured when the row was
        // bound.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, this.position);
        }
    }
}
