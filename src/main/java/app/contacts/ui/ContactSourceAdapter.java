/*
 * Binds one row per contact source, showing its label, an icon and the contact count at the same
 * position. Counts come from a list kept in parallel with the sources. The constructor also
 * records, in ignoredHashes, the hash codes of the sources whose name, or whose smt_private type,
 * appears in the display list. Each bound row's label gets a SourceClickListener.
 */
package app.contacts.ui;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.contact.duplicate.ContactSource;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the contact accounts with their contact counts.
 * @see R.layout.all_account_items
 */
public final class ContactSourceAdapter extends RecyclerView.Adapter<ContactSourceAdapter.ViewHolder> {
    /**
     * Supplies the layout inflater for new rows.
     */
    public final AllContactActivity activity;
    /**
     * Sets the row count and the order of the rows.
     */
    public final List<ContactSource> contactSources;
    /**
     * Holds source names, and may also hold the marker string smt_private, which matches sources
     * by type instead of by name.
     */
    public final ArrayList<String> displayContactSources;
    /**
     * Read by position, in parallel with contactSources: entry i is shown on row i, so this list
     * must be at least as long as contactSources.
     */
    public final ArrayList<Integer> contactSourcesCount;
    /**
     * Filled only in the constructor. Being a set, it holds each source's hash once, even when
     * both tests below match.
     */
    public final HashSet<Integer> ignoredHashes;

    public ContactSourceAdapter(AllContactActivity activity, List<ContactSource> contactSources,
            ArrayList<String> displayContactSources, ArrayList<Integer> contactSourcesCount) {
        this.activity = activity;
        this.contactSources = contactSources;
        this.displayContactSources = displayContactSources;
        this.contactSourcesCount = contactSourcesCount;
        this.ignoredHashes = new HashSet<>();
        // collects the sources that are to be displayed
        for (ContactSource source : contactSources) {
            // Example: a source named x with type smt_private, and a display list of x and
            // smt_private, passes both tests but adds a single hash.
            if (this.displayContactSources.contains(source.name)) {
                ignoredHashes.add(source.hashCode());
            }
            if ("smt_private".equals(source.type) && this.displayContactSources.contains("smt_private")) {
                ignoredHashes.add(source.hashCode());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from contactSources alone; the counts list is not checked here.
        return contactSources.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.all_account_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The count is unboxed to int, so a shorter counts list or a null entry fails when this
        // row is bound.
        holder.bindView(contactSources.get(position), contactSourcesCount.get(position));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets the label, icon, count and click listener for one row. Each step overwrites what a
         * recycled row showed before.
         */
        @SuppressLint("SetTextI18n")
        public final void bindView(ContactSource contactSource, int contactSourcesCount) {
            ((TextView) itemView.findViewById(ViewIds.tv_contacts_to_display)).setText(contactSource.publicName);
            String logMsg = "Robin Test bindView contactSource.name: " + contactSource;
            Intrinsics.checkParameterIsNotNull("ViewHolder", "TAG");
            Intrinsics.checkParameterIsNotNull(logMsg, "logMsg");

            // A recycled row first drops the icon of the account it showed before.
            ((ImageView) itemView.findViewById(ViewIds.iv_image)).setImageDrawable(null);
            // The icon is chosen from the name: a publicName containing gmail.com gets a two-line
            // label and the email icon, otherwise one containing Phone gets the phone icon. Both
            // checks are case-sensitive.
            if (contactSource.publicName.contains("gmail.com")) {
                String googleText = "Google \n" + contactSource.publicName;
                ((TextView) itemView.findViewById(ViewIds.tv_contacts_to_display)).setText(googleText);
                ((ImageView) itemView.findViewById(ViewIds.iv_image)).setImageResource(R.drawable.ic_contact_email);
            } else if (contactSource.publicName.contains("Phone")) {
                ((ImageView) itemView.findViewById(ViewIds.iv_image)).setImageResource(R.drawable.ic_phone_blue);
            }
            ((TextView) itemView.findViewById(ViewIds.tv_account_contact_count))
                    .setText(String.valueOf(contactSourcesCount));

            // The account type is tried as an installed package name. When such an app is found,
            // its icon replaces any icon set above.
            try {
                String contactType = contactSource.type;
                PackageManager packageManager = itemView.getContext().getPackageManager();
                Drawable drawable = packageManager.getApplicationIcon(contactType);
                ((ImageView) itemView.findViewById(ViewIds.iv_image)).setImageDrawable(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                // no installed app for this account type; keep the default icon
            }
            ((TextView) itemView.findViewById(ViewIds.tv_contacts_to_display)).setOnClickListener(
                    new SourceClickListener(itemView, this, contactSource, contactSourcesCount));
        }
    }
}
