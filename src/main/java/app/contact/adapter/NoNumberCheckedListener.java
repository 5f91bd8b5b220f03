package app.contact.adapter;

import android.widget.CompoundButton;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * Notifies the listener before storing the new state, the reverse of CheckableCheckedListener. A
 * listener reading checkedContacts still sees the old flag for this position.
 */
public final class NoNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final NoNumberContactAdapter adapter;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(buttonView, position);
        }

        ArrayList<Boolean> arrayList = adapter.checkedContacts;
        arrayList.set(position, isChecked);
    }

    public NoNumberCheckedListener(NoNumberContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
