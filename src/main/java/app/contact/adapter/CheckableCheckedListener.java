/*
 * Records a checkbox toggle for one CheckableContactAdapter row. The new state is written into the
 * adapter's checkedContacts at the position captured when the row was bound. Then the adapter's
 * ItemClickListener, if set, is told which view and position changed.
 */
package app.contact.adapter;

import android.widget.CompoundButton;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;

public final class CheckableCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckableContactAdapter adapter;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ArrayList<Boolean> arrayList = adapter.checkedContacts;
        arrayList.set(position, isChecked);
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(buttonView, position);
        }
    }

    public CheckableCheckedListener(CheckableContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
