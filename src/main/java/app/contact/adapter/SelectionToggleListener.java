/*
 * Toggles one item's selection in its row's adapter when the row is clicked, using the checked
 * state captured when the listener was built.
 */
package app.contact.adapter;

import android.view.View;

import app.contact.duplicate.ContactSource;

public final class SelectionToggleListener implements View.OnClickListener {
   public final SelectionAdapter.SelectionViewHolder holder;
   public final boolean checked;
   public final ContactSource item;

   public SelectionToggleListener(SelectionAdapter.SelectionViewHolder holder, boolean checked, ContactSource item) {
      super();
      this.holder = holder;
      this.checked = checked;
      this.item = item;
   }

   @Override
   public final void onClick(View it) {
      SelectionAdapter.SelectionViewHolder holder = this.holder;
      // checked is fixed at construction, so a listener built with checked false adds the item's
      // hash code on each click until the row is rebound with a new listener.
      boolean newState = !this.checked;
      ContactSource item = this.item;
      int pos = holder.getAdapterPosition();
      // toggle the item's selection and redraw its row
      if (newState) {
         holder.adapter.selected.add(item.hashCode());
      } else {
         holder.adapter.selected.remove(item.hashCode());
      }

      // Redraws only this row, at its current adapter position.
      holder.adapter.notifyItemRangeChanged(pos, 1);
   }
}
