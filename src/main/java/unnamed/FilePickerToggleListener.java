/*
 * Handles clicks inside a FilePickerDialog. Mode 1 forwards the click to the dialog's action
 * handler. Mode 0 swaps which of the favorites and files panels is visible and changes the
 * floating button's icon to match. Both mode-0 branches find their views in the dialog's
 * mDialogView and tint the icon with the primary color from the activity's base config.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import app.ViewIds;
import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.extensions.Context_storageKt;
import com.simplemobiletools.commons.extensions.ResourcesKt;

import com.ralrovo.duplicatecontact.R;
import com.simplemobiletools.commons.views.MyFloatingActionButton;

public final class FilePickerToggleListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Object target;

    // Switches between the favorites list and the file list
    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                // Modes other than 0 and 1 throw a NullPointerException through throw null.
                throw null;
            }
            ((FilePickerDialog) target).onActionClicked();
            return;
        }
        View dialogView = ((FilePickerDialog) target).mDialogView;
        int favoritesHolder = ViewIds.filepicker_favorites_holder;
        View favorites = (RelativeLayout) dialogView.findViewById(favoritesHolder);
        // The favorites panel's visibility sets the direction of the toggle. Any state other than
        // VISIBLE, including INVISIBLE, counts as hidden and leads to showing favorites.
        if (favorites.getVisibility() == View.VISIBLE) {
            FilePickerDialog filePicker = (FilePickerDialog) target;
            View root = filePicker.mDialogView;
            RelativeLayout layout = (RelativeLayout) root.findViewById(favoritesHolder);
            // Favorites were showing, so they are hidden, the files list is shown, and the button
            // gets the star icon.
            layout.setVisibility(View.GONE);
            RelativeLayout layout2 = (RelativeLayout) root.findViewById(ViewIds.filepicker_files_holder);
            layout2.setVisibility(View.VISIBLE);
            // The icon is rebuilt on every click from the current primary color, so a changed
            // color is used on the next toggle.
            Resources resources = filePicker.activity.getResources();
            Drawable drawable = ResourcesKt.getColoredDrawableWithColor(resources, R.drawable.ic_star_on_vector,
                    Context_storageKt.getBaseConfig(filePicker.activity).getPrimaryColor(), 255);
            ((MyFloatingActionButton) root.findViewById(ViewIds.filepicker_fab_show_favorites)).setImageDrawable(drawable);
        } else {
            FilePickerDialog filePicker = (FilePickerDialog) target;
            View root = filePicker.mDialogView;
            RelativeLayout layout = (RelativeLayout) root.findViewById(favoritesHolder);
            // Favorites were hidden, so they are shown over a hidden files list, and the button
            // gets the folder icon.
            layout.setVisibility(View.VISIBLE);
            RelativeLayout layout2 = (RelativeLayout) root.findViewById(ViewIds.filepicker_files_holder);
            layout2.setVisibility(View.GONE);
            Resources resources = filePicker.activity.getResources();
            Drawable drawable = ResourcesKt.getColoredDrawableWithColor(resources, R.drawable.ic_folder_vector,
                    Context_storageKt.getBaseConfig(filePicker.activity).getPrimaryColor(), 255);
            ((MyFloatingActionButton) root.findViewById(ViewIds.filepicker_fab_show_favorites)).setImageDrawable(drawable);
        }
    }

    public FilePickerToggleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
