package app.contacts.data;

import com.simplemobiletools.commons.models.FileDirItem;

import java.util.List;

/**
 * Runs on the main thread once a folder's items are read: the picker lists its current path again.
 */
public final class FolderItemsDispatcher implements Runnable {
    public final FolderListLoadedHandler handler;
    public final List<? extends FileDirItem> items;

    @Override
    public final void run() {
        handler.owner.dialog.refreshItems();
    }

    public FolderItemsDispatcher(FolderListLoadedHandler handler, List<? extends FileDirItem> items) {
        this.handler = handler;
        this.items = items;
    }
}
