/*
 * Dialog key listener for the file picker that uses the breadcrumbs bar to drive back navigation.
 */
package app.contacts.data;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.views.Breadcrumbs;

import app.ViewIds;
import kotlin.text.StringsKt;

public final class FilePickerKeyListener implements DialogInterface.OnKeyListener {
    public final FilePickerDialog owner;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back key released: go one folder up or close the picker at the top level
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            View dialogView = owner.mDialogView;
            Breadcrumbs breadcrumbs = (Breadcrumbs) dialogView.findViewById(ViewIds.filepicker_breadcrumbs);
            // More than one crumb means a parent folder exists. Example: with crumbs /, sdcard and
            // DCIM, removing DCIM leaves sdcard last, and its path, with trailing slashes trimmed,
            // becomes the current path before the list reloads.
            if (breadcrumbs.getChildCount() > 1) {
                breadcrumbs.removeView(breadcrumbs.getChildAt(breadcrumbs.getChildCount() - 1));
                owner.setCurrentPath(StringsKt.trimEnd(breadcrumbs.getLastItem().getPath(), new char[]{'/'}));
                owner.refreshItems();
            } else {
                AlertDialog dialog = owner.getDialog();
                dialog.dismiss();
            }
        }

        // true is returned for every key and action, including the back key's ACTION_DOWN, so the
        // dialog treats each key event as handled and does not run its own back handling.
        return true;
    }

    public FilePickerKeyListener(FilePickerDialog owner) {
        this.owner = owner;
    }
}
