/*
 * Forwards a tap on a merge row to the adapter's click listener, along with the row position
 * captured at bind time.
 */
package app.contact.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactMergeAdapter adapter;
    public final int position;

    public ContactClickListener(ContactMergeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // The listener is read at click time, so one replaced after binding still gets the tap; a
        // null listener drops it.
        ItemClickListener itemClickListener = adapter.clickListener;

        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }
}
