/*
 * Forwards a click on a row to the adapter's clickListener, together with the position fixed when
 * the handler was made at bind time, and does nothing while that listener is null.
 */
package app.contact.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

public final class PositionClickHandler implements View.OnClickListener {
   public final DupliByNumberAdapter adapter;

   @Override
   public final void onClick(View it) {
      // Read at click time, so a listener set on the adapter after binding is still reached.
      ItemClickListener listener = adapter.clickListener;
      if (listener != null) {
         listener.onItemClick(it, position);
      }

   }

   public final int position;

   public PositionClickHandler(DupliByNumberAdapter adapter, int position) {
      super();
      this.adapter = adapter;
      this.position = position;
   }
}
