/*
 * Shows groups of contacts that share a name, one row per DupliByNameContact group. Each row has
 * an optional photo loaded with Picasso, the first two names joined by a comma, the phone numbers
 * and a count. Row clicks go through DuplicateClickListener to the ItemClickListener given at
 * construction. updateItems swaps in a new list together with its search text and has RecyclerView
 * rebind every row.
 */
package app.contact.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class DuplicateByNameAdapter extends RecyclerView.Adapter {

    public ArrayList<DupliByNameContact> contacts;
    public ItemClickListener listener;
    /**
     * Search text the current list was filtered by, set through updateItems; it starts empty.
     */
    public String filterText;

    public DuplicateByNameAdapter(ScanningActivity activity, ArrayList<DupliByNameContact> contacts, ItemClickListener listener) {
        this.contacts = contacts;
        this.listener = listener;
        filterText = "";
    }

    @Override
    public int getItemCount() {
        Integer size = null;
        ArrayList<DupliByNameContact> arrayList = this.contacts;
        if (arrayList != null) {
            size = arrayList.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
        DupliByNameContact contact;
        String imgUri;
        ArrayList<String> names;

        DuplicateHolder holder = (DuplicateHolder) _holder;
        // A fresh listener is attached on each bind, so a recycled row reports the position it now
        // shows.
        holder.mainLayout.setOnClickListener(new DuplicateClickListener(this, _position));
        ArrayList<DupliByNameContact> arrayList = this.contacts;
        imgUri = arrayList != null && (contact = (arrayList).get(_position)) != null ? contact.imgUri : null;
        // A row with no image shows none, not the photo its recycled view showed before.
        holder.imageView.setImageDrawable(null);
        // Picasso is used only when the group has a non-blank image URI; otherwise the image
        // cleared above stays empty.
        if (imgUri != null && !StringsKt.isBlank(imgUri)) {
            // The URI is read again from contacts and parsed with Uri.parse, and Picasso loads it
            // asynchronously into the row's image view.
            RequestCreator request = Picasso.get().load(Uri.parse(this.contacts != null && (contact = contacts.get(_position)) != null ? contact.imgUri : null));
            ImageView imageView = holder.imageView;

            request.into(imageView);
        }
        StringBuilder append = LogUtil.newStringBuilder("");
        arrayList = this.contacts;
        // The name line needs at least two entries in names: for names ["Ann", "Anne"] it reads
        // "Ann, Anne".
        StringBuilder append2 = append.append(arrayList != null && (contact = arrayList.get(_position)) != null && (names = contact.names) != null ? names.get(0) : null);
        append2 = append2.append(", ");
        arrayList = this.contacts;

        holder.nameView.setText(append2.append(arrayList != null && (contact = arrayList.get(_position)) != null && (names = contact.names) != null ? names.get(1) : null).toString());
        append = new StringBuilder();
        append2 = append.append("");
        arrayList = this.contacts;
        // phoneNumbers is appended by its string form, so whatever that type prints is what the
        // number view shows.
        append2 = append2.append(arrayList != null && (contact = arrayList.get(_position)) != null ? contact.phoneNumbers : null);
        holder.numberView.setText(append2.toString());
        append2 = new StringBuilder();
        // append2 and append are the same builder here, so the count appended below lands in
        // append2, which is what the count view is given.
        append = append2.append("");
        arrayList = this.contacts;
        append.append(arrayList != null && (contact = arrayList.get(_position)) != null ? contact.count : null);
        holder.countView.setText(append2.toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogUtil.inflateView(parent, "parent", R.layout.adapter_dupli_by_name, null);
        return new DuplicateHolder(view);
    }

    public static final class DuplicateHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;

        public ImageView imageView;

        public TextView numberView;

        public TextView nameView;

        public TextView countView;

        public DuplicateHolder(View itemView) {
            super(itemView);
            this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLL);
            View view = itemView.findViewById(R.id.item_contact_image);
            this.imageView = (ImageView) view;
            view = itemView.findViewById(R.id.item_contact_number);
            this.numberView = (TextView) view;
            view = itemView.findViewById(R.id.item_contact_name);
            this.nameView = (TextView) view;
            view = itemView.findViewById(R.id.tv_dupli_contact_count);
            this.countView = (TextView) view;
            ImageView edit_bt = (ImageView)itemView.findViewById(R.id.iv_next_merge);
        }
    }



    /** Shows the given (filtered) groups; text is the search text. */
    public final void updateItems(ArrayList<DupliByNameContact> newItems, String text) {
        // The list is stored as given, not copied; notifyDataSetChanged then makes every visible
        // row bind again against it.
        this.contacts = newItems;
        this.filterText = text;
        notifyDataSetChanged();
    }
}
