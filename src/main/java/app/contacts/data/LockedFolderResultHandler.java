/*
 * Receives the result of FolderClickHandler's password check, or TRUE for an unprotected folder.
 * On success it opens the clicked folder by making its path the dialog's current path and
 * reloading items. On false it does nothing.
 */
package app.contacts.data;

import com.simplemobiletools.commons.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockedFolderResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final FolderClickHandler owner;
    public final Object item;

    @Override
    public Unit invoke(Boolean success) {
        // booleanValue unboxes success, so a null argument would throw NullPointerException here.
        if (success.booleanValue()) {
            owner.owner.setCurrentPath(((FileDirItem)this.item).getPath());
            owner.owner.refreshItems();
        }

        return Unit.INSTANCE;
    }

    public LockedFolderResultHandler(FolderClickHandler owner, Object item) {
        super(1);
        this.owner = owner;
        this.item = item;
    }
}
