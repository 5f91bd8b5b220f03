/*
 * Lists groups of contacts that share a phone number, one row per DupliByNumberContact with its
 * photo, its name and up to two of its numbers. The constructor precomputes two lists from the
 * groups: checked, holding a true flag per group, and selectedPositions, holding the ids of each
 * group after its first. A null contacts list or a group with null ids makes the constructor throw
 * a NullPointerException. Rows are bound from contacts alone, each bind reading the group at the
 * given position again.
 */
package app.contact.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact;
import com.squareup.picasso.Picasso;

import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MergeByNumberAdapter extends RecyclerView.Adapter {
    /**
     * Groups shown one per row; the ids, phoneNumbers, imgUri and name of each element are read.
     */
    public ArrayList<DupliByNumberContact> contacts;
    /**
     * One flag per group, all true after construction; three groups give [true, true, true].
     */
    public ArrayList<Boolean> checked;
    public ItemClickListener clickListener;
    /**
     * Holds id values taken from ids, not adapter positions; groups with ids [5, 8, 9] and [3, 4]
     * give [8, 9, 4].
     */
    public ArrayList<Integer> selectedPositions;

    public static final class MergeViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public ImageView avatar;
        public TextView nameView;

        public MergeViewHolder(View view) {
            super(view);
            View mainView = view.findViewById(R.id.mainLL);
            RelativeLayout relativeLayout = (RelativeLayout) mainView;
            View imageView = view.findViewById(R.id.item_contact_image);
            this.avatar = (ImageView) imageView;
            View numberTextView = view.findViewById(R.id.item_contact_number);
            this.numberView = (TextView) numberTextView;
            View nameTextView = view.findViewById(R.id.item_contact_name);
            this.nameView = (TextView) nameTextView;
            View checkBoxView = view.findViewById(R.id.cb_merge_contact);
            CheckBox checkBox = (CheckBox) checkBoxView;
            View nextView = view.findViewById(R.id.iv_next_merge);
            ImageView nextImage = (ImageView) nextView;
        }
    }

    public MergeByNumberAdapter(ArrayList<DupliByNumberContact> contacts, ItemClickListener itemClickListener) {
        this.contacts = contacts;
        this.checked = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        ArrayList<DupliByNumberContact> contactList = this.contacts;
        // contacts must be non-null here, since the count of groups drives both lists.
        if (contactList == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int size = contactList.size();
        for (int i = 0; i < size; i++) {
            ArrayList<Boolean> checkedList = this.checked;
            if (checkedList != null) {
                checkedList.add(true);
            }
            ArrayList<DupliByNumberContact> currentContacts = this.contacts;
            DupliByNumberContact currentContact;
            // A null group or a null ids list ends in the NullPointerException below, so every
            // group must carry ids.
            ArrayList<Integer> ids = (currentContacts == null || (currentContact = currentContacts.get(i)) == null) ? null : currentContact.ids;
            if (ids == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int idCount = ids.size();
            // every id after the first one of a duplicate group is collected
            for (int j = 1; j < idCount; j++) {
                // A group with a single id adds nothing, since the loop starts at index 1.
                ArrayList<Integer> positions = this.selectedPositions;
                if (positions != null) {
                    DupliByNumberContact dupliByNumberContact = null;
                    ArrayList<DupliByNumberContact> latestContacts = this.contacts;
                    if (latestContacts != null) {
                        dupliByNumberContact = latestContacts.get(i);
                    }
                    if (dupliByNumberContact != null) {
                        positions.add(dupliByNumberContact.ids.get(j));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null contacts list throws a NullPointerException instead of reporting zero rows.
        ArrayList<DupliByNumberContact> contactList = this.contacts;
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
        MergeViewHolder mergeViewHolder = (MergeViewHolder) holder;
        String name = null;
        ArrayList<DupliByNumberContact> imageContacts = this.contacts;
        DupliByNumberContact imageContact;
        // imgUri is kept as a string and parsed into a Uri only when it has non-whitespace
        // content.
        String imgURI = (imageContacts == null || (imageContact = imageContacts.get(i)) == null) ? null : imageContact.imgUri;
        // A missing or blank URI skips Picasso entirely, so the avatar stays cleared.
        mergeViewHolder.avatar.setImageDrawable(null);
        if (!(imgURI == null || StringsKt.isBlank(imgURI))) {
            // Picasso loads the image asynchronously into the avatar; clearing it first stops a
            // recycled row from showing the previous contact's photo meanwhile.
            Picasso.get().load(Uri.parse(imgURI)).into(mergeViewHolder.avatar);
        }
        ArrayList<DupliByNumberContact> countContacts = this.contacts;
        DupliByNumberContact countContact;
        ArrayList<String> countNumbers;
        // The count decides how numbers are shown; a null group or null phoneNumbers leaves it
        // null and ends in the NullPointerException at the end of the method.
        Integer numberCount = (countContacts == null || (countContact = countContacts.get(i)) == null || (countNumbers = countContact.phoneNumbers) == null) ? null : Integer.valueOf(countNumbers.size());
        if (numberCount != null) {
            // With more than one number only the first two are shown: for [A, B, C] the builder
            // gets "A, " and then B, so C is not displayed.
            if (numberCount.intValue() > 1) {
                TextView textView = mergeViewHolder.numberView;
                StringBuilder builder = LogUtil.newBuilder("");
                ArrayList<DupliByNumberContact> firstContacts = this.contacts;
                DupliByNumberContact firstContact;
                ArrayList<String> firstNumbers;
                String firstNumber = (firstContacts == null || (firstContact = firstContacts.get(i)) == null || (firstNumbers = firstContact.phoneNumbers) == null) ? null : firstNumbers.get(0);
                StringBuilder joinedBuilder = builder.append(firstNumber).append(", ");
                ArrayList<DupliByNumberContact> secondContacts = this.contacts;
                DupliByNumberContact secondContact;
                ArrayList<String> secondNumbers;
                String secondNumber = (secondContacts == null || (secondContact = secondContacts.get(i)) == null || (secondNumbers = secondContact.phoneNumbers) == null) ? null : secondNumbers.get(1);
                LogUtil.setBuilderText(joinedBuilder, secondNumber, textView);
            } else {
                // This branch also takes an empty phoneNumbers list, where get(0) throws
                // IndexOutOfBoundsException, so each group needs at least one number.
                TextView textView = mergeViewHolder.numberView;
                StringBuilder builder = LogUtil.newBuilder("");
                ArrayList<DupliByNumberContact> singleContacts = this.contacts;
                DupliByNumberContact singleContact;
                ArrayList<String> singleNumbers;
                String number = (singleContacts == null || (singleContact = singleContacts.get(i)) == null || (singleNumbers = singleContact.phoneNumbers) == null) ? null : singleNumbers.get(0);
                LogUtil.setBuilderText(builder, number, textView);
            }
            // The name is bound last and passed on as read, null included.
            TextView nameText = mergeViewHolder.nameView;
            StringBuilder nameBuilder = LogUtil.newBuilder("");
            ArrayList<DupliByNumberContact> nameContacts = this.contacts;
            if (nameContacts != null) {
                DupliByNumberContact nameContact = nameContacts.get(i);
                if (nameContact != null) {
                    name = nameContact.name;
                }
            }
            LogUtil.setBuilderText(nameBuilder, name, nameText);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LogUtil.inflate(viewGroup, "parent", R.layout.adapter_merge_by_number, null);
        return new MergeViewHolder(view);
    }
}
