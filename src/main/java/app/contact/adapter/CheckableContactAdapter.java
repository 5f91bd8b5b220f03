/*
 * Lists NoNameContact entries as rows that show each contact's number next to a checkbox. A
 * parallel checkedContacts list holds one flag per contact by index, and every flag starts true.
 * Each bind attaches a fresh CheckableClickListener and CheckableCheckedListener, which capture
 * the row position, update that flag and forward to the shared ItemClickListener. Binding reads
 * the flag back, so the checkbox reflects the stored state rather than what a recycled view last
 * showed.
 */
package app.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.duplicate.NoNameContact;
import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import com.ralrovo.duplicatecontact.R;

import java.util.ArrayList;

public final class CheckableContactAdapter extends RecyclerView.Adapter {

    public ArrayList<NoNameContact> contacts;
    /**
     * Indexed in step with contacts and filled once in the constructor, so its size matches the
     * list given then.
     */
    public ArrayList<Boolean> checkedContacts;
    public ItemClickListener listener;

    public CheckableContactAdapter(ArrayList<NoNameContact> contacts,
                                   ItemClickListener listener) {
        this.contacts = contacts;
        this.checkedContacts = new ArrayList<>();
        int size = this.contacts.size();
        for (int i = 0; i < size; ++i) {
            // every contact starts out checked
            this.checkedContacts.add(true);
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        Integer size = null;
        ArrayList<NoNameContact> arrayList = this.contacts;
        if (arrayList != null) {
            size = arrayList.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
        NoNameContact contact;

        CheckableHolder holder = (CheckableHolder) _holder;
        // A new listener replaces the one a recycled view carried, so clicks report the position
        // this row now shows.
        holder.mainLayout.setOnClickListener((new CheckableClickListener(this, _position)));
        StringBuilder append = new StringBuilder().append("");
        ArrayList<NoNameContact> arrayList = this.contacts;
        // The text put in the name view is the contact's number field.
        String nameText = append.append(arrayList != null && (contact = (arrayList).get(_position)) != null ? contact.number: null).toString();
        holder.nameView.setText(nameText);
        // This is attached before setChecked below. If a recycled checkbox shows a different state
        // from the stored flag, setChecked fires this listener, which writes the same flag back
        // and calls the item listener for this position.
        holder.checkBox.setOnCheckedChangeListener(new CheckableCheckedListener(this, _position));
        CheckBox checkBox = holder.checkBox;
        ArrayList<Boolean> checkedList = this.checkedContacts;
        boolean isChecked;
        // An empty flag list yields unchecked instead of an index lookup.
        if (checkedList.size() > 0) {
            isChecked = checkedList.get(_position);
        } else {
            isChecked = false;
        }

        checkBox.setChecked(isChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogUtil.inflateView(parent, "parent", R.layout.adapter_no_name, null);
        return new CheckableHolder(view);
    }

    public static final class CheckableHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;

        public TextView nameView;

        public CheckBox checkBox;

        public CheckableHolder(View itemView) {
            super(itemView);
            this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLL);
            ImageView contact_image = (ImageView) itemView.findViewById(R.id.item_contact_image);
            this.nameView = (TextView) itemView.findViewById(R.id.item_contact_name);
            View view = itemView.findViewById(R.id.chk_noname);
            this.checkBox = (CheckBox) view;
            ImageView edit_bt = (ImageView) itemView.findViewById(R.id.iv_edit_nonumber);
        }
    }
}
