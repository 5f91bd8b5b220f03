/*
 * The adapter sets this listener on each source row's label. On click, it reads the row view's
 * selected state and requires a non-null holder, throwing NullPointerException when the holder is
 * null.
 */
package app.contacts.ui;

import android.view.View;

import app.contact.duplicate.ContactSource;

import java.util.Objects;

public final class SourceClickListener implements View.OnClickListener {
   public final View view;
   public final ContactSourceAdapter.ViewHolder holder;
   public final ContactSource contactSource;

   public SourceClickListener(View view, ContactSourceAdapter.ViewHolder holder, ContactSource contactSource,
         int contactSourcesCount) {
      this.view = view;
      this.holder = holder;
      this.contactSource = contactSource;
   }

   @Override
   public final void onClick(View clickedView) {
      ContactSourceAdapter.ViewHolder holder = this.holder;
      this.view.isSelected();
      Objects.requireNonNull(holder);
   }
}
