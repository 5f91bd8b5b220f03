package app.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.sectioned.SectionedAdapter;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;

/**
 * Base for sectioned contact lists with header and contact rows; headerClickListener is filled in
 * from outside.
 */
public abstract class HeaderContactAdapter extends SectionedAdapter<HeaderContactAdapter.HeaderViewHolder, HeaderContactAdapter.ContactViewHolder> {

    public ArrayList<Contact> contacts;
    public HeaderClickListener headerClickListener;

    public HeaderContactAdapter(ArrayList<Contact> contacts) {
        super();
        this.contacts = contacts;
    }

    /**
     * Throws if contacts is null.
     */
    public int getContactCount() {
        return contacts.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, numberText;
        public ImageView imageView;

        /**
         * findViewById returns null for an id missing from the row layout, so these fields can be
         * null.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_contacts_to_display);
            numberText = itemView.findViewById(R.id.tv_number_to_display);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView subheaderText;
        public ImageView arrowView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            subheaderText = itemView.findViewById(R.id.subheaderText);
            arrowView = itemView.findViewById(R.id.arrow);
        }
    }

    /**
     * Receives the header position sent by SubheaderClickListener.
     */
    public interface HeaderClickListener {
        void onItemClick(int position);
    }

}
