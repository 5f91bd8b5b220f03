/*
 * Lists contacts in a sectioned RecyclerView, with a letter subheader before each run of contacts
 * whose sort keys share a first letter. The sectioned base class asks onPlaceSubheaderBetweenItems
 * where runs break, then binds subheaders and items by item position. Each subheader's arrow turns
 * according to whether its section is expanded, and its clicks go through SubheaderClickListener
 * to headerClickListener. resetSearchData, updateFilteredData and searchQuery each replace the
 * contacts list and call notifyDataChanged, so the sections are rebuilt.
 */
package app.contact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.sectioned.SectionedAdapter;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.ArrayList;
import java.util.Locale;

public abstract class HeaderContactAdapter extends SectionedAdapter<HeaderContactAdapter.HeaderViewHolder, HeaderContactAdapter.ContactViewHolder> {

    public ArrayList<Contact> contacts;
    /**
     * SubheaderClickListener calls this with no null check, so it must be set before any subheader
     * can be clicked.
     */
    public ItemClickListener headerClickListener;

    public HeaderContactAdapter(ArrayList<Contact> contacts) {
        super();
        this.contacts = contacts;
    }

    public int getContactCount() {
        return contacts.size();
    }

    /** First letter of the sort key, upper case; "#" for an empty key. */
    public static String sectionLetter(Contact contact) {
        String key = contact.getSortKey();
        // Example: sort key "mark" gives "M", with the default locale's case rules applied; a null
        // key throws.
        return key.isEmpty() ? "#" : key.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @Override
    public int getItemSize() {
        return contacts.size();
    }

    @Override
    public boolean onPlaceSubheaderBetweenItems(int position) {
        // Only neighbours are compared, so each letter forms one section only if contacts is
        // already sorted by sort key; position + 1 must also be in range. Example: keys "apple"
        // and "berry" give "A" and "B", so a subheader goes between them.
        return !sectionLetter(contacts.get(position)).equals(sectionLetter(contacts.get(position + 1)));
    }

    @Override
    public HeaderViewHolder onCreateSubheaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_contact_header, parent, false));
    }

    @Override
    public ContactViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_contact_item, parent, false));
    }

    @Override
    public void onBindSubheaderViewHolder(HeaderViewHolder holder, int nextItemPosition) {
        holder.subheaderText.setText(sectionLetter(contacts.get(nextItemPosition)));
        // The section index comes from the subheader's own adapter position, while its letter
        // comes from the item that follows it.
        boolean expanded = isSectionExpanded(getSectionIndex(holder.getAdapterPosition()));
        // Turning the arrow 180 degrees flips it for an open section.
        holder.arrowView.setRotation(expanded ? 180f : 0f);
        // The listener holds the holder rather than a number, so a click reports the holder's
        // position at click time, not at bind time.
        holder.itemView.setOnClickListener(new SubheaderClickListener(this, holder));
    }

    @Override
    public void onBindItemViewHolder(ContactViewHolder holder, int itemPosition) {
        Contact contact = contacts.get(itemPosition);
        holder.nameText.setText(contact.getName());
        holder.numberText.setText(contact.getPhoneNumber());
    }

    /** Shows the given contacts again, all sections open. */
    public void resetSearchData(ArrayList<Contact> allContacts) {
        // The given list is copied, so later changes the caller makes to it do not reach the
        // adapter.
        this.contacts = new ArrayList<>(allContacts);
        notifyDataChanged();
    }

    /** Shows the given, already filtered contacts; the query is not used for display. */
    public void updateFilteredData(String query, ArrayList<Contact> filtered) {
        // Unlike resetSearchData, this keeps the given list itself rather than a copy.
        this.contacts = filtered;
        notifyDataChanged();
    }

    /** Keeps the contacts whose name (ignoring case) or first number contains the query. */
    public void searchQuery(String query) {
        // This filters the list currently shown, not the full list, so each call narrows the
        // previous result; resetSearchData brings back the full set.
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        ArrayList<Contact> filtered = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.getName().toLowerCase(Locale.getDefault()).contains(lowerQuery)
                    || contact.getPhoneNumber().contains(query)) {
                filtered.add(contact);
            }
        }
        this.contacts = filtered;
        notifyDataChanged();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, numberText;
        public ImageView imageView;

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
     * Receives an adapter position, and adapter positions count subheader rows as well as
     * contacts.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
