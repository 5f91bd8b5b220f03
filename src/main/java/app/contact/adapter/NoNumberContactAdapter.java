/*
 * Lists NoNumberContact entries as checkable rows that show a name and an email. checkedContacts
 * tracks a checked flag per contact, and every flag starts true. Binding fills the two texts, then
 * attaches NoNumberCheckedListener to the checkbox and NoNumberClickListener to the row, and both
 * hold the bound position. The checkbox listener stores the box's new state, while the row
 * listener flips the stored flag without touching the box. Both then call the shared
 * ItemClickListener.
 */
package app.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.duplicate.NoNumberContact;
import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import com.ralrovo.duplicatecontact.R;

import java.util.ArrayList;

public final class NoNumberContactAdapter extends RecyclerView.Adapter {

    public ArrayList<NoNumberContact> contacts;
    /**
     * Parallel to contacts by index and sized once from the list given to the constructor.
     */
    public ArrayList<Boolean> checkedContacts;
    public ItemClickListener listener;


    public NoNumberContactAdapter(ArrayList<NoNumberContact> contacts,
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
        ArrayList<NoNumberContact> arrayList = this.contacts;
        if (arrayList != null) {
            size = arrayList.size();
        }
        return size;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
        NoNumberContact contact;

        NoNumberHolder holder = (NoNumberHolder) _holder;
        StringBuilder append = new StringBuilder().append("");
        ArrayList<NoNumberContact> arrayList = this.contacts;
        String email = null;
        append = append.append(arrayList != null && (contact = arrayList.get(_position)) != null ? contact.name : null);
        String name = append.toString();
        holder.nameView.setText(name);
        StringBuilder append2 = new StringBuilder().append("");
        arrayList = this.contacts;
        // The email is looked up with explicit checks; when the list or the contact is null, email
        // keeps its null value.
        if (arrayList != null) {
            NoNumberContact contact2 = arrayList.get(_position);
            if (contact2 != null) {
                email = contact2.email;
            }
        }
        append2 = append2.append(email);
        email = append2.toString();
        holder.emailView.setText(email);
        // This is attached before setChecked. When a recycled box shows a different state from the
        // stored flag, setChecked fires this listener, which stores the same flag and notifies the
        // item listener.
        holder.checkBox.setOnCheckedChangeListener(new NoNumberCheckedListener(this, _position));
        CheckBox checkBox = holder.checkBox;
        ArrayList<Boolean> checkedList = this.checkedContacts;
        boolean isChecked;
        // With no flags at all the box is shown unchecked instead of reading an index.
        if (checkedList.size() > 0) {
            isChecked = checkedList.get(_position);
        } else {
            isChecked = false;
        }

        checkBox.setChecked(isChecked);
        // This is set after the box shows the stored flag. A row click then flips only the flag,
        // and the box catches up on the next bind.
        holder.mainLayout.setOnClickListener(new NoNumberClickListener(this, _position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LogUtil.inflateView(parent, "parent", R.layout.adapter_no_number, null);
        return new NoNumberHolder(view);
    }

    public static final class NoNumberHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;

        public TextView emailView;

        public TextView nameView;

        public CheckBox checkBox;

        public NoNumberHolder(View itemView) {
            super(itemView);
            this.mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLLNoNumber);
            ImageView contact_image = (ImageView) itemView.findViewById(R.id.item_contact_image);
            View view = itemView.findViewById(R.id.item_contact_email);
            this.emailView = (TextView) view;
            view = itemView.findViewById(R.id.item_contact_name);
            this.nameView = (TextView) view;
            view = itemView.findViewById(R.id.chk_nonumber);
            this.checkBox = (CheckBox) view;
            ImageView edit_bt = (ImageView) itemView.findViewById(R.id.iv_edit_nonumber);
        }
    }


}
