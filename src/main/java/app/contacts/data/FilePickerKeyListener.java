package app.contacts.data;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.simplemobiletools.commons.views.Breadcrumbs;

import app.contacts.ViewIds;

public final class FilePickerKeyListener implements DialogInterface.OnKeyListener {
    public final FilePickerDialog owner;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back key released: go one folder up or close the picker at the top level
        if (keyEvent.getAction() == 1 && keyCode == 4) {
            View dialogView = owner.dialogView;
            Breadcrumbs breadcrumbs = (Breadcrumbs) dialogView.findViewById(ViewIds.filepicker_breadcrumbs);
            // More than one crumb means the picker is below its top folder. Drop the last crumb
            // and make the new last crumb's path current.
            if (breadcrumbs.getChildCount() > 1) {
                breadcrumbs.removeView(breadcrumbs.getChildAt(breadcrumbs.getChildCount() - 1));
                owner.setCurrentPath(y.r.g.A(breadcrumbs.getLastItem().a_4, '/'));
                owner.refreshItems();
            } else {
                r.b.k.r_2 dialog = owner.dialog;
                dialog.dismiss();
            }
        }

        // Consumes every key event, so default back handling never runs; only the release branch
        // above acts.
        return true;
    }

    public FilePickerKeyListener(FilePickerDialog owner) {
        this.owner = owner;
    }
}
