/*
 * Shows each contact source with a checkbox and keeps the checked ones as a set of hash codes. The
 * constructor checks sources by matching their name against the displayed list. Binding shows the
 * publicName and hands clicks to SelectionToggleListener. getSelectedContactSources turns the set
 * back into the matching source objects.
 */
package app.contact.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.duplicate.ContactSource;
import app.util.LogUtil;

import com.ralrovo.duplicatecontact.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Check list of contact sources. A source starts checked when its name is among the displayed
 * sources; the choice is kept as the hash codes of the checked sources.
 */
public final class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {
    public final Activity activity;
    public final ArrayList<ContactSource> sources;
    /**
     * Holds hashCode values, not the sources themselves, so two sources with equal hash codes
     * share one entry and are checked together.
     */
    public final HashSet<Integer> selected = new HashSet<>();

    public SelectionAdapter(Activity activity, ArrayList<ContactSource> sources, ArrayList<String> displayedSources) {
        this.activity = activity;
        this.sources = sources;
        for (ContactSource source : sources) {
            // Matching is done on name, while the rows show publicName.
            if (displayedSources.contains(source.name)) {
                selected.add(source.hashCode());
            }
        }
    }

    /** The checked sources, in list order. */
    public ArrayList<ContactSource> getSelectedContactSources() {
        // Returns an empty list when nothing is checked. A fresh list is built on each call.
        ArrayList<ContactSource> result = new ArrayList<>();
        for (ContactSource source : sources) {
            if (selected.contains(source.hashCode())) {
                result.add(source);
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectionViewHolder(LogUtil.inflate(parent, "parent", R.layout.item_contact_source, null), this);
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        ContactSource source = sources.get(position);
        // The checked state is read from the set at every bind, so the checkbox of a recycled
        // holder matches its current source.
        boolean checked = selected.contains(source.hashCode());
        holder.nameView.setText(source.publicName);
        holder.checkBox.setChecked(checked);
        // A new listener is attached on each bind. It gets the holder, the checked state as of
        // this bind and the source.
        holder.itemView.setOnClickListener(new SelectionToggleListener(holder, checked, source));
    }

    public static final class SelectionViewHolder extends RecyclerView.ViewHolder {
        public final SelectionAdapter adapter;
        public final CheckBox checkBox;
        public final TextView nameView;

        /**
         * Both views are looked up once, when the holder is created, and reused on every bind.
         */
        public SelectionViewHolder(View itemView, SelectionAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.checkBox = itemView.findViewById(R.id.contact_source_checkbox);
            this.nameView = itemView.findViewById(R.id.contact_source_name);
        }
    }
}
