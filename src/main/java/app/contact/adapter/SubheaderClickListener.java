/*
 * Reads the subheader's position from its holder when the click happens, so it reflects moves made
 * after binding. It throws if the adapter's headerClickListener is unset.
 */
package app.contact.adapter;

import android.view.View;

// Forwards a subheader click to the adapter's header listener
public final class SubheaderClickListener implements View.OnClickListener {
    public final HeaderContactAdapter adapter;
    public final HeaderContactAdapter.HeaderViewHolder holder;

    public SubheaderClickListener(HeaderContactAdapter adapter, HeaderContactAdapter.HeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not bound,
        // and that value is passed on unchanged.
        adapter.headerClickListener.onItemClick(holder.getAdapterPosition());
    }
}
