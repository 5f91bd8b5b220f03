/*
 * When a dialog button is clicked, dismisses the AlertDialog held in a shared reference. The
 * reference can be filled after this listener is built, and an empty reference is ignored.
 */
package app.contacts.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
   public final Ref.ObjectRef dialogRef;

   public DialogCloseListener(Ref.ObjectRef dialogRef) {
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
