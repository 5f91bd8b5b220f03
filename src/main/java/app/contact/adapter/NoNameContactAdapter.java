/*
 * Lists Contact2 entries as rows that show only the contact's name, reusing the adapter_no_name
 * row layout. The row layout is given the shared NoOpClickListener, so tapping a row triggers
 * nothing. setNewContacts replaces the list and its search text and rebinds all rows.
 */
package app.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.duplicate.Contact2;
import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import com.ralrovo.duplicatecontact.R;

import java.util.ArrayList;

public final class NoNameContactAdapter extends RecyclerView.Adapter {

    public ArrayList<Contact2> contacts;
    public ItemClickListener listener;
    /**
     * Search text the current list was filtered by; it starts empty and changes only through
     * setNewContacts.
     */
    public String filterText;

    public NoNameContactAdapter(ArrayList<Contact2> contacts, ItemClickListener listener) {
        this.contacts = contacts;
        this.listener = listener;

        filterText = "";
    }

    @Override
    public int getItemCount() {
        Integer size = null;
        ArrayList<Contact2> arrayList = this.contacts;
        if (arrayList != null) {
            size = arrayList.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
        Contact2 contact;

        NoNameHolder holder = (NoNameHolder) _holder;
        // Setting a listener also makes the row clickable, so it takes the touch without acting on
        // it.
        holder.mainLayout.setOnClickListener(NoOpClickListener.INSTANCE);
        TextView textView = holder.nameView;
        // Skipped when the inflated layout has no view with that id, which leaves the row without
        // text.
        if (textView != null) {
            StringBuilder append = new StringBuilder().append("");
            ArrayList<Contact2> arrayList = this.contacts;
            textView.setText(append.append((arrayList == null || (contact = (arrayList).get(_position)) == null) ? null : contact.name).toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogUtil.inflateView(parent, "parent", R.layout.adapter_no_name, null);
        return new NoNameHolder(view);
    }

    public static final class NoNameHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;

        public TextView nameView;

        public NoNameHolder(View itemView) {
            super(itemView);
            this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLL);
            ImageView contact_image = (ImageView) itemView.findViewById(R.id.item_contact_image);
            this.nameView = (TextView) itemView.findViewById(R.id.item_contact_name);
            ImageView edit_bt = (ImageView) itemView.findViewById(R.id.iv_edit_nonumber);
        }
    }



    /** Shows the given (filtered) contacts; text is the search text. */
    public final void setNewContacts(ArrayList<Contact2> newContacts, String text) {
        // The given list is kept as is, not copied; notifyDataSetChanged makes every visible row
        // bind again against it.
        this.contacts = newContacts;
        this.filterText = text;
        notifyDataSetChanged();
    }
}
