/*
 * Stateless button listener that closes the dialog it was clicked in, ignoring which button index
 * was pressed, so one shared INSTANCE suffices.
 */
package app.contacts.ui;

import android.content.DialogInterface;

public final class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogOnClickListener INSTANCE = new DismissDialogOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
