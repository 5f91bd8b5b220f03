/*
 * Shows a list of MostContactedContact entries, one row with each contact's name, and lets the
 * list be swapped for a filtered one. Row taps go to the shared NoOpClickListener2, so they do
 * nothing. updateFilterdData replaces the list and remembers the query, leaving the redraw to the
 * caller.
 */
package app.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrovo.duplicatecontact.R;

import app.contact.duplicate.MostContactedContact;
import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NoNameAdapter extends RecyclerView.Adapter {
    /**
     * Last filter text passed to updateFilterdData; empty until then.
     */
    public String query;
    public ItemClickListener clickListener;
    /**
     * Replaced wholesale by updateFilterdData; a null list makes getItemCount throw a
     * NullPointerException.
     */
    public ArrayList<MostContactedContact> contacts;

    public static final class NoNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout layout;

        public NoNameViewHolder(View view) {
            super(view);
            View mainView = view.findViewById(R.id.mainLL);
            this.layout = (RelativeLayout) mainView;
            View imageView = view.findViewById(R.id.item_contact_image);
            ImageView contactImage = (ImageView) imageView;
            View nameTextView = view.findViewById(R.id.item_contact_name);
            this.nameView = (TextView) nameTextView;
            View checkBoxView = view.findViewById(R.id.chk_nonumber);
            CheckBox checkBox = (CheckBox) checkBoxView;
            View editView = view.findViewById(R.id.iv_edit_nonumber);
            ImageView editImage = (ImageView) editView;
        }
    }

    public NoNameAdapter(ArrayList<MostContactedContact> contacts, ItemClickListener itemClickListener) {
        this.contacts = contacts;
        this.clickListener = itemClickListener;
        this.query = "";
    }

    @Override
    public int getItemCount() {
        ArrayList<MostContactedContact> contactList = this.contacts;
        Integer num = null;
        if (contactList != null) {
            num = Integer.valueOf(contactList.size());
        }
        if (num != null) {
            return num.intValue();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NoNameViewHolder noNameViewHolder = (NoNameViewHolder) holder;
        // Setting a listener makes the row clickable, so a tap on it is consumed without any
        // action.
        noNameViewHolder.layout.setOnClickListener(NoOpClickListener2.INSTANCE);
        TextView textView = noNameViewHolder.nameView;
        // findViewById returns null when the layout lacks the name view, and then the row is left
        // unbound rather than failing.
        if (textView != null) {
            StringBuilder builder = LogUtil.newBuilder("");
            ArrayList<MostContactedContact> contactList = this.contacts;
            MostContactedContact mostContactedContact;
            // A null list or a null entry passes null as the name.
            LogUtil.setBuilderText(builder, (contactList == null || (mostContactedContact = contactList.get(i)) == null) ? null : mostContactedContact.name, textView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LogUtil.inflate(viewGroup, "parent", R.layout.adapter_no_name, null);
        return new NoNameViewHolder(view);
    }

    /** Takes the given (filtered) contacts; true when the list must be redrawn. */
    public final boolean updateFilterdData(ArrayList<MostContactedContact> newContacts, String text) {
        // Nothing is notified here; after a true return the caller must call notifyDataSetChanged,
        // otherwise the visible rows are not refreshed.
        this.contacts = newContacts;
        this.query = text;
        return true;
    }
}
