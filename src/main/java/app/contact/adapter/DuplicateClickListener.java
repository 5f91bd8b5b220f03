/*
 * Forwards a click on a DuplicateByNameAdapter row to the adapter's ItemClickListener, if one is
 * set. It passes the clicked view and the position captured when the row was bound, and changes no
 * adapter state.
 */
package app.contact.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

public final class DuplicateClickListener implements View.OnClickListener {

    public final DuplicateByNameAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(it, position);
        }

    }

    public DuplicateClickListener(DuplicateByNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
