package app.contact.adapter;

import android.widget.CompoundButton;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * Stores the new state, then notifies the listener, as CheckableCheckedListener does. A listener
 * reading checkedContacts sees the new flag for this position.
 */
public final class NoNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final NoNumberContactAdapter adapter;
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

    public NoNumberCheckedListener(NoNumberContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
