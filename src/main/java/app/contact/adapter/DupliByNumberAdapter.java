/*
 * Binds groups of contacts that share a phone number to rows of the duplicate-by-number list and
 * passes row clicks to an ItemClickListener. onBindViewHolder gives each row's main layout a
 * PositionClickHandler carrying that row's position. It then fills in the image, up to two
 * numbers, the name and the group's count. updateItems swaps in a new list, such as a filtered
 * one, along with its search text, and redraws every row. As getItemCount shows, contacts must be
 * non-null whenever the list is measured.
 */
package app.contact.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class DupliByNumberAdapter extends RecyclerView.Adapter {
    public ArrayList<DupliByNumberContact> contacts;
    public ItemClickListener clickListener;
    /**
     * Search text passed with the last updateItems call; starts empty.
     */
    public String searchQuery;

    @Override
    public int getItemCount() {
        ArrayList<DupliByNumberContact> list = contacts;
        int size;
        if (list != null) {
            size = list.size();
        }

        else {
            // A null list is treated as a broken precondition rather than as an empty list.
            throw new NullPointerException();
        }

        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DupliByNumberViewHolder holder = (DupliByNumberViewHolder) viewHolder;
        // A new handler on each bind keeps the position right for views that RecyclerView recycles
        // into other rows.
        holder.mainLayout.setOnClickListener(new PositionClickHandler(this, position));
        Integer phoneCount;
        String imgUri;
        boolean hasImage;

        imgUri = (contacts != null && contacts.get(position) != null) ? contacts.get(position).imgUri : null;
        // A blank string, such as one of only spaces, counts as no image.
        hasImage = imgUri != null && !StringsKt.isBlank(imgUri);

        // A row with no image shows none, not the photo its recycled view showed before.
        holder.contactImage.setImageDrawable(null);
        if (hasImage) {
            Picasso picasso = Picasso.get();
            imgUri = (contacts != null && contacts.get(position) != null) ? contacts.get(position).imgUri : null;
            picasso.load(Uri.parse(imgUri))
                    .into(holder.contactImage);
        }

        // A null list, entry or phoneNumbers gives null here, which the next check turns into a
        // NullPointerException.
        phoneCount = (contacts != null && contacts.get(position) != null && contacts.get(position).phoneNumbers != null)
                ? Integer.valueOf(contacts.get(position).phoneNumbers.size()) : null;
        if (phoneCount == null) {
            throw new NullPointerException();
        }

        // show at most the first two numbers of the group
        if (phoneCount > 1) {
            // With three numbers [111, 222, 333], the row shows "111, 222".
            holder.numberText.setText(new StringBuilder("")
                    .append((contacts != null && contacts.get(position) != null && contacts.get(position).phoneNumbers != null) ? contacts.get(position).phoneNumbers.get(0) : null)
                    .append(", ")
                    .append((contacts != null && contacts.get(position) != null && contacts.get(position).phoneNumbers != null) ? contacts.get(position).phoneNumbers.get(1) : null)
                    .toString());
        }

        else {
            // Reached for one number and also for zero, where get(0) throws, so each group needs
            // at least one number.
            holder.numberText.setText(new StringBuilder("")
                    .append((contacts != null && contacts.get(position) != null && contacts.get(position).phoneNumbers != null) ? contacts.get(position).phoneNumbers.get(0) : null)
                    .toString());
        }

        holder.nameText.setText(new StringBuilder("")
                .append((contacts != null && contacts.get(position) != null) ? contacts.get(position).name : null)
                .toString());
        Integer count = (contacts != null && contacts.get(position) != null) ? contacts.get(position).count : null;
        // The group's count is shown as decimal text, so 3 becomes "3".
        holder.countText.setText(new StringBuilder("").append(count).toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.adapter_dupli_by_number;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, (ViewGroup)null);
        return (RecyclerView.ViewHolder)(new DupliByNumberAdapter.DupliByNumberViewHolder(v));
    }

    public DupliByNumberAdapter(ArrayList<DupliByNumberContact> contacts, ItemClickListener recyclerViewClickListener) {
        super();
        this.contacts = contacts;
        this.clickListener = recyclerViewClickListener;
        this.searchQuery = "";
    }

    public static final class DupliByNumberViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;

        public ImageView contactImage;

        public TextView numberText;

        public TextView nameText;

        public TextView countText;

        /**
         * Looks up the row's views by id; the main layout is kept so bind can attach the click
         * handler to it.
         */
        public DupliByNumberViewHolder(View v) {
            super(v);
            View view = v.findViewById(R.id.mainLL);
            this.mainLayout = (RelativeLayout)view;
            view = v.findViewById(R.id.item_contact_image);
            this.contactImage = (ImageView)view;
            view = v.findViewById(R.id.item_contact_number);
            this.numberText = (TextView)view;
            view = v.findViewById(R.id.item_contact_name);
            this.nameText = (TextView)view;
            view = v.findViewById(R.id.tv_dupli_contact_count);
            this.countText = (TextView)view;
            view = v.findViewById(R.id.iv_next_merge);
            ImageView nextMergeIcon = (ImageView)view;
        }
    }

    /** Shows the given (filtered) groups; text is the search text. */
    public final void updateItems(ArrayList<DupliByNumberContact> newItems, String text) {
        // The list reference is stored as given, not copied, so later changes to newItems show
        // here after the next notify.
        this.contacts = newItems;
        this.searchQuery = text;
        // Rebinds every row, because the size and every position may have changed.
        notifyDataSetChanged();
    }
}
