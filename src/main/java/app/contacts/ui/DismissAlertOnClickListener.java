/*
 * Dialog button listener that dismisses the dialog it fires on, whatever button index arrives; the
 * stateless INSTANCE can be shared by any number of dialogs.
 */
package app.contacts.ui;

import android.content.DialogInterface;

public final class DismissAlertOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissAlertOnClickListener INSTANCE = new DismissAlertOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
