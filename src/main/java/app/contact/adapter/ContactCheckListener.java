/*
 * Records a row checkbox's new state in the merge adapter's shared checkedStates list, at the
 * position captured when the row was bound. It then reports the change to the adapter's click
 * listener, if one is set.
 */
package app.contact.adapter;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactMergeAdapter adapter;
    public final int position;

    public ContactCheckListener(ContactMergeAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


        ArrayList<Boolean> checkedStates = this.adapter.checkedStates;

        // A null list throws rather than silently dropping the change.
        if (checkedStates == null) {
            throw new NullPointerException();
        }

        // set replaces an entry in place, so the list must already hold an index for this
        // position; the adapter's constructor adds one entry per contact.
        checkedStates.set(this.position, isChecked);
        // The host hears about the change, so it can show the checked count.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(compoundButton, this.position);
        }
    }
}
