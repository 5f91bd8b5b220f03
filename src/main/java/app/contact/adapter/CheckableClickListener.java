/*
 * Toggles the stored checked flag of one CheckableContactAdapter row when the row layout is
 * clicked, then notifies the adapter's ItemClickListener if one is set.
 */
package app.contact.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;

public final class CheckableClickListener implements View.OnClickListener {

    public final CheckableContactAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {

        ArrayList<Boolean> arrayList = adapter.checkedContacts;
        Boolean current = arrayList.get(position);

        // Only the stored flag flips, true to false and back; the CheckBox on screen keeps its
        // state until the row is bound again.
        arrayList.set(position, current ? false : true);
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(it, position);
        }
    }

    public CheckableClickListener(CheckableContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
