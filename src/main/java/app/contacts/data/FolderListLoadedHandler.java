/*
 * Callback for the item list that FolderItemsTask produces: it hands the items to a
 * FolderItemsDispatcher through the dialog activity's runOnUiThread, so the picker's views are
 * updated on the UI thread.
 */
package app.contacts.data;

import java.util.List;

import com.simplemobiletools.commons.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FolderListLoadedHandler extends Lambda<Unit> implements Function1<List<? extends FileDirItem>, Unit> {
    public final FolderItemsTask owner;

    @Override
    public Unit invoke(List<? extends FileDirItem> items) {
        this.owner.dialog.activity.runOnUiThread(new FolderItemsDispatcher(this, items));
        return Unit.INSTANCE;
    }

    public FolderListLoadedHandler(FolderItemsTask owner) {
        super(1);
        this.owner = owner;
    }
}
