/*
 * Callbacks for a tap and a long press on a list item, given its view and position.
 */
package app.ui.listener;

import android.view.View;

public interface ItemClickListener {
    
    void onItemClick(View view, int position);
    
    boolean onItemLongClick(View view, int position);
}
