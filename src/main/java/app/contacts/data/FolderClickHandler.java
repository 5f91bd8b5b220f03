package app.contacts.data;

import android.app.Activity;
import android.content.SharedPreferences;

import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.dialogs.SecurityDialog;
import com.simplemobiletools.commons.extensions.Context_storageKt;
import com.simplemobiletools.commons.models.FileDirItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Folders are opened, behind a password prompt when one is stored for that path. Other
 * items are picked only in pickFile mode. The folder's protection type is stored under
 * protected_folder_type_<path> (-1: none), its hash under protected_folder_hash_<path>.
 */
public final class FolderClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FilePickerDialog owner;

    @Override
    public Unit invoke(Object it) {
        FileDirItem item = (FileDirItem)it;
        Activity activity;
        String path;
        if (item.isDirectory()) {
            activity = owner.activity;
            path = item.getPath();
            LockedFolderResultHandler callback = new LockedFolderResultHandler(this, it);
            SharedPreferences prefsHolder = Context_storageKt.getBaseConfig(activity).getPrefs();
            // a protected folder asks for its password before opening
            if (prefsHolder.getInt("protected_folder_type_" + path, -1) != -1) {
                SharedPreferences prefs = Context_storageKt.getBaseConfig(activity).getPrefs();
                String key = "protected_folder_hash_" + path;
                String requiredHash = prefs.getString(key, "");
                // Falls back to an empty string if the stored value is null.
                if (requiredHash == null) {
                    requiredHash = "";
                }

                int tabToShowOnStart = prefs.getInt("protected_folder_type_" + path, -1);
                new SecurityDialog(activity, requiredHash, tabToShowOnStart, (hash, type, success) -> callback.invoke(success));
            } else {
                // The folder has no protection, so it opens at once through the same callback.
                callback.invoke(Boolean.TRUE);
            }
        } else {
            FilePickerDialog dialog = this.owner;
            // Outside pickFile mode, tapping a file does nothing.
            if (dialog.pickFile) {
                dialog.setCurrentPath(item.getPath());
                this.owner.confirmSelection();
            }
        }

        return Unit.INSTANCE;
    }

    public FolderClickHandler(FilePickerDialog owner) {
        super(1);
        this.owner = owner;
    }
}
