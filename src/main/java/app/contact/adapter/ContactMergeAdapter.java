/*
 * Shows contacts in a RecyclerView where each row has a photo, a name and a checkbox, and every
 * row starts checked. Checked states live in a list parallel to contacts and indexed by adapter
 * position. ContactCheckListener writes to that list, and both row listeners report to the shared
 * ItemClickListener. A search text in filterText hides rows by collapsing them rather than
 * removing them, so indexes in both lists stay aligned.
 */
package app.contact.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;
import app.ui.listener.ItemClickListener;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class ContactMergeAdapter extends RecyclerView.Adapter<ContactMergeAdapter.ContactMergeViewHolder> {
    public ArrayList<Contact> contacts;
    /**
     * Filled in the constructor with one true per contact, in the same order as contacts.
     */
    public ArrayList<Boolean> checkedStates;
    public ItemClickListener clickListener;
    /**
     * Matched against names with case ignored; a null or empty value shows every row.
     */
    public String filterText;

    public ContactMergeAdapter(ArrayList<Contact> contacts, ItemClickListener recyclerViewClickListener) {
        super();


        this.contacts = contacts;
        this.checkedStates = new ArrayList<>();
        for (int i = 0; i < this.contacts.size(); i++) {
            checkedStates.add(true);
        }
        this.clickListener = recyclerViewClickListener;
        this.filterText = "";
    }

    @Override
    public int getItemCount() {
        // A null contacts list throws instead of reporting zero rows.
        Integer itemCount = contacts != null ? contacts.size() : null;
        if (itemCount == null) {
            throw new NullPointerException();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ContactMergeViewHolder holder, int position) {
        // Holders are recycled across positions, so new listeners are made on every bind, each
        // capturing the position it was bound at.
        holder.rootLayout.setOnClickListener(new ContactClickListener(this, position));



        // Load the contact image only when an image URI is set
        String imageUri = null;
        if (contacts != null && contacts.get(position) != null) {
            imageUri = contacts.get(position).imageUri;
        }
        // A row with no image shows none, not the photo its recycled view showed before.
        holder.avatarView.setImageDrawable(null);
        if (imageUri != null && !StringsKt.isBlank(imageUri)) {
            Picasso.get().load(Uri.parse(imageUri)).into(holder.avatarView);
        }


        // This listener is attached before setChecked below. If a recycled box's old state differs
        // from the stored one, restoring it fires the listener, which writes the same value back
        // and notifies the click listener.
        holder.selectCheckBox.setOnCheckedChangeListener(new ContactCheckListener(this, position));


        TextView nameView = holder.nameView;
        if (nameView != null) {
            String name = null;
            if (contacts != null && contacts.get(position) != null) {
                name = contacts.get(position).getName();
            }
            LogUtil.appendAndSetText(LogUtil.builder(""), name, nameView);
        }

        // An empty checkedStates list shows the box unchecked instead of reading index position.
        holder.selectCheckBox.setChecked((checkedStates.size() > 0) && checkedStates.get(position));

        // Rows whose name does not hold the search text are collapsed, not removed, so positions
        // keep matching the contacts and their checked states.
        String shownName = contacts.get(position) != null ? contacts.get(position).getName() : "";
        // Example: filterText "ap" keeps a row named "Maple" (and "AP" would too, since case is
        // ignored) but collapses "Oak".
        boolean shown = filterText == null || filterText.isEmpty()
                || StringsKt.contains(shownName, filterText, true);
        holder.itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Setting height 0 along with GONE stops a hidden row from taking space. Shown rows get
        // WRAP_CONTENT back, because a recycled holder may have been collapsed for an earlier row.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (params != null) {
            params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public ContactMergeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogUtil.inflate(parent, "parent", R.layout.adapter_restore, null);
        return new ContactMergeViewHolder(view);
    }


    /**
     * Looks up the four row views once per inflated row; each cast throws if the layout's id names
     * a different view type.
     */
    public static final class ContactMergeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public CheckBox selectCheckBox;
        public RelativeLayout rootLayout;

        public ContactMergeViewHolder(View itemView) {
            super(itemView);

            View rootView = itemView.findViewById(R.id.mainLL);

            rootLayout = (RelativeLayout) rootView;

            View imageView = itemView.findViewById(R.id.item_contact_image);

            avatarView = (ImageView) imageView;

            View nameTextView = itemView.findViewById(R.id.item_contact_name);

            nameView = (TextView) nameTextView;

            View checkBoxView = itemView.findViewById(R.id.cb_next_merge);

            selectCheckBox = (CheckBox) checkBoxView;
        }
    }


}
