/*
 * Popup-menu handler for the edit screen's name field: the clicked item's title replaces the text
 * in et_edit_name. Returning true marks the click as consumed.
 */
package app.scan.adapter.listener;

import android.view.MenuItem;
import android.widget.EditText;

import app.ViewIds;
import com.ralrovo.duplicatecontact.view.ui.component.activity.EditContactActivity;

import androidx.appcompat.widget.PopupMenu;

public final class EditNameMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final EditContactActivity activity;

    public EditNameMenuListener(EditContactActivity editContactActivity) {
        this.activity = editContactActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        EditText editText = (EditText) this.activity.findViewCached(ViewIds.et_edit_name);
        editText.setText(menuItem.getTitle());
        return true;
    }
}
