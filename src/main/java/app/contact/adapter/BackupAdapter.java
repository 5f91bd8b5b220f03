/*
 * Shows backup files in a RecyclerView, one row per File with its name, last-modified date and
 * full path, plus either a checkbox or a restore/view button. State shared with the click
 * listeners is kept in public fields: selected holds one flag per row, selectionMode picks
 * checkbox or button, and clickListener receives ordinary row taps through
 * BackupItemClickListener. clearSelection resets every flag and redraws all rows.
 */
package app.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrovo.duplicatecontact.R;

import app.ui.listener.ItemClickListener;
import app.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BackupAdapter extends RecyclerView.Adapter {
    /**
     * Holds the date string formatted by the most recent bind, so after a full pass it reflects
     * whichever row was bound last.
     */
    public String dateText;
    public ArrayList<File> backupFiles;
    /**
     * One checked flag per file, indexed by adapter position; its length is fixed from the list
     * given to the constructor.
     */
    public boolean[] selected;
    /**
     * When true, rows show the checkbox and hide the button, and BackupItemClickListener turns a
     * row tap into a checkbox click.
     */
    public boolean selectionMode;
    /**
     * Chooses the button label: restore_title when true, view otherwise.
     */
    public boolean restoreMode;
    public SimpleDateFormat dateFormat;
    public ItemClickListener clickListener;

    public static final class BackupViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView locationView;
        public CheckBox checkBox;
        public Button restoreButton;
        public TextView nameView;
        public TextView dateView;

        public BackupViewHolder(View view) {
            super(view);
            View containerView = view.findViewById(R.id.bkupLL);
            this.container = (RelativeLayout) containerView;
            View nameTextView = view.findViewById(R.id.item_bkup_name);
            this.nameView = (TextView) nameTextView;
            View dateTextView = view.findViewById(R.id.item_bkup_date);
            this.dateView = (TextView) dateTextView;
            View locationTextView = view.findViewById(R.id.item_bkup_location);
            this.locationView = (TextView) locationTextView;
            View buttonView = view.findViewById(R.id.btn_restore);
            this.restoreButton = (Button) buttonView;
            View checkBoxView = view.findViewById(R.id.btn_restore_chk);
            this.checkBox = (CheckBox) checkBoxView;
        }
    }

    public BackupAdapter(ArrayList<File> files, ItemClickListener itemClickListener, boolean restoreMode) {
        this.dateText = "";
        this.backupFiles = files;
        this.clickListener = itemClickListener;
        this.restoreMode = restoreMode;
        // The pattern gives a two-digit day, two-digit month and four-digit year separated by
        // slashes, in the default locale and time zone.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Starts with one false flag per file, so three files give {false, false, false}.
        this.selected = new boolean[this.backupFiles.size()];
    }

    @Override
    public int getItemCount() {
        return this.backupFiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BackupViewHolder backupViewHolder = (BackupViewHolder) holder;
        TextView textView = backupViewHolder.nameView;
        StringBuilder nameBuilder = LogUtil.newBuilder("");
        File nameFile = this.backupFiles.get(i);
        textView.setText(nameBuilder.append(nameFile.getName()).toString());
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so lastModified is
        // boxed to Long; a file that does not exist reports 0.
        String format = this.dateFormat.format(Long.valueOf(this.backupFiles.get(i).lastModified()));
        this.dateText = format;
        backupViewHolder.dateView.setText(format);
        TextView locationText = backupViewHolder.locationView;
        StringBuilder pathBuilder = LogUtil.newBuilder("");
        File pathFile = this.backupFiles.get(i);
        locationText.setText(pathBuilder.append(pathFile.getPath()).toString());
        CheckBox checkBox = backupViewHolder.checkBox;
        boolean[] selectedItems = this.selected;
        // A null selected array skips binding and reaches the NullPointerException thrown at the
        // end of the method.
        if (selectedItems != null) {
            // The checkbox state is set on every bind because a recycled holder still carries the
            // previous row's state.
            checkBox.setChecked(selectedItems[i]);
            if (this.selectionMode) {
                // 0 is View.VISIBLE and 8 is View.GONE, so only one of checkbox and button takes
                // space in the row.
                backupViewHolder.checkBox.setVisibility(0);
                backupViewHolder.restoreButton.setVisibility(8);
            } else {
                this.selectionMode = false;
                backupViewHolder.checkBox.setVisibility(8);
                backupViewHolder.restoreButton.setVisibility(0);
            }
            // Listeners are recreated on each bind so they capture the current position; the
            // checkbox gets action code 0 and the button below gets 1.
            backupViewHolder.checkBox.setOnClickListener(new ActionClickListener(0, i, this));
            if (this.restoreMode) {
                backupViewHolder.restoreButton.setText(R.string.restore_title);
            } else {
                backupViewHolder.restoreButton.setText(R.string.view);
            }
            backupViewHolder.restoreButton.setOnClickListener(new ActionClickListener(1, i, this));
            backupViewHolder.container.setOnClickListener(new BackupItemClickListener(this, backupViewHolder, i));
            backupViewHolder.container.setOnLongClickListener(new ItemLongClickListener(this, i));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LogUtil.inflate(viewGroup, "parent", R.layout.adapter_my_bkups, null);
        return new BackupViewHolder(view);
    }

    /**
     * Leaves selection mode and sets each flag below getItemCount to false, then redraws every row
     * so checkboxes hide and buttons return.
     */
    public final void clearSelection() {
        this.selectionMode = false;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            boolean[] selectedItems = this.selected;
            if (selectedItems != null) {
                if (selectedItems[i]) {
                    if (selectedItems != null) {
                        selectedItems[i] = false;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        notifyDataSetChanged();
    }
}
