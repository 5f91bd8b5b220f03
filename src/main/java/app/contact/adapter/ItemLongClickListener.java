/*
 * When a backup-list row is long-pressed, turns on the adapter's selection mode, marks that row
 * selected and redraws the list. It returns the click listener's answer as whether the press was
 * consumed.
 */
package app.contact.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BackupAdapter owner;
    public final int position;

    public ItemLongClickListener(BackupAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.selectionMode = true;

        if (owner.selected == null) {
            throw new NullPointerException();
        }

        // selected is indexed by adapter position, so the array must have at least as many entries
        // as there are rows.
        owner.selected[position] = true;
        owner.notifyDataSetChanged();

        Boolean clickValue = null;
        if (owner.clickListener != null) {
            clickValue = owner.clickListener.onItemLongClick(v, position);
        }
        // With no click listener set, this throws after selection mode and the row's mark have
        // already been set.
        if (clickValue == null) {
            throw new NullPointerException();
        }

        return clickValue;
    }
}
