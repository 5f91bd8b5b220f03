package app.contact.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * Flips the flag, then calls the listener, so a listener reading checkedContacts sees the new
 * state. The checkbox view is not changed here.
 */
public final class NoNumberClickListener implements View.OnClickListener {

    public final NoNumberContactAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        ArrayList<Boolean> arrayList = adapter.checkedContacts;
        Boolean current = arrayList.get(position);

        arrayList.set(position, current ? false : true);
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(it, position);
        }
    }

    public NoNumberClickListener(NoNumberContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
