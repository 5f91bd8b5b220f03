/*
 * Dismisses the AlertDialog stored in the shared reference when its button is clicked. The
 * reference is read at click time, and a null dialog is skipped.
 */
package app.contacts.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public final Ref.ObjectRef dialogRef;

   public DismissDialogListener(Ref.ObjectRef dialogRef) {
      this.dialogRef = dialogRef;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      AlertDialog dialog = (AlertDialog) this.dialogRef.element;
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
