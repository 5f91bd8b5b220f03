/*
 * Binds groups of contacts that share a name to rows of the merge-by-name list. The constructor
 * keeps the group list and marks every group as selected. It also gathers into matchIds every id
 * of each group after its first, so a group with ids [7, 9, 12] adds 9 and 12. onCreateViewHolder
 * inflates a row, and its holder looks up the views; onBindViewHolder then fills in the image, the
 * first two names and the phone numbers of the group at that position. The contacts list must be
 * non-null whenever the list is measured.
 */
package app.contact.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;
import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.text.StringsKt;

public final class DupliByNameAdapter extends RecyclerView.Adapter {
    /**
     * Groups shown, one row per entry, read by position during binding.
     */
    public ArrayList<DupliByNameContact> contacts;
    /**
     * One flag per group, in the same order as contacts, each set to true by the constructor.
     */
    public ArrayList<Boolean> selected;
    public ItemClickListener clickListener;
    /**
     * Ids from every group except each group's first id, in group order.
     */
    public ArrayList<Integer> matchIds;

    @Override
    public int getItemCount() {
        ArrayList<DupliByNameContact> list = contacts;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imgUri;
        final DupliByNameAdapter.DupliByNameViewHolder holders;
        int pos;
        holders = (DupliByNameAdapter.DupliByNameViewHolder) holder;
        pos = position;
        // A null list or null entry leaves imgUri null, so no image is loaded below.
        imgUri = (contacts != null && contacts.get(pos) != null) ? contacts.get(pos).imgUri : null;
        boolean hasImage = imgUri != null && !StringsKt.isBlank(imgUri);

        // A row with no image shows none, not the photo its recycled view showed before.
        holders.contactImage.setImageDrawable(null);
        // A blank string, such as one of only spaces, counts as no image; any other value is
        // parsed as a Uri and loaded by Picasso into the row's image view.
        if (hasImage) {
            Picasso picasso = Picasso.get();
            Uri uri = Uri.parse(imgUri);
            picasso.load(uri).into(holders.contactImage);
        }

        // Joins the first two names with a comma, so names [Ann, Anna] shows "Ann, Anna"; each
        // group's names list needs at least two entries, or get(1) throws.
        holders.nameText.setText(new StringBuilder("")
                .append((contacts != null && contacts.get(pos) != null && contacts.get(pos).names != null) ? contacts.get(pos).names.get(0) : null)
                .append(", ")
                .append((contacts != null && contacts.get(pos) != null && contacts.get(pos).names != null) ? contacts.get(pos).names.get(1) : null)
                .toString());
        // The phone numbers value becomes text through StringBuilder.append, which uses its string
        // form.
        holders.numberText.setText(new StringBuilder("")
                .append((contacts != null && contacts.get(pos) != null) ? contacts.get(pos).phoneNumbers : null)
                .toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.adapter_merge_by_name;
        // Inflated without a parent; RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, (ViewGroup)null);
        return (RecyclerView.ViewHolder)(new DupliByNameAdapter.DupliByNameViewHolder(view));
    }

    public DupliByNameAdapter(ArrayList<DupliByNameContact> contacts, ItemClickListener recyclerViewClickListener) {
        super();
        this.contacts = contacts;
        this.selected = (new ArrayList<>());
        this.matchIds = (new ArrayList<>());
        Collection<DupliByNameContact> source = this.contacts;
        if (source != null) {
            int i = 0;
            int count = source.size();

            while (i < count) {
                int it = i++;
                // Every group starts out selected, keeping selected the same length as contacts.
                this.selected.add(Boolean.TRUE);
                DupliByNameContact contact = contacts.get(it);
                // A group without ids stops construction with a NullPointerException.
                if (contact == null || contact.ids == null) {
                    throw new NullPointerException();
                }
                // A group with a single id adds nothing to matchIds.
                int idCount = contact.ids.size();

                // collect every id of the group except the first one
                for (int j = 1; j < idCount; ++j) {
                    this.matchIds.add(contacts.get(it).ids.get(j));
                }
            }
        }
        this.clickListener = recyclerViewClickListener;

    }

    public static final class DupliByNameViewHolder extends RecyclerView.ViewHolder {

        public ImageView contactImage;

        public TextView numberText;

        public TextView nameText;

        /**
         * Looks up the row's views by id; only the image, number and name views are kept in fields
         * for binding.
         */
        public DupliByNameViewHolder(View v) {
            super(v);
            View view = v.findViewById(R.id.mainLL);
            RelativeLayout mainLayout = (RelativeLayout) view;
            view = v.findViewById(R.id.item_contact_image);
            this.contactImage = (ImageView) view;
            view = v.findViewById(R.id.item_contact_number);
            this.numberText = (TextView) view;
            view = v.findViewById(R.id.item_contact_name);
            this.nameText = (TextView) view;
            view = v.findViewById(R.id.cb_contact_sel);
            CheckBox selectBox = (CheckBox) view;
            view = v.findViewById(R.id.iv_next_merge);
            ImageView nextMergeIcon = (ImageView)view;
        }
    }
}
