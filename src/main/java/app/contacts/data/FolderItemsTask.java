package app.contacts.data;

import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.models.FileDirItem;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lists the picker's current folder off the main thread: its folders, its files too in pickFile
 * mode, hidden entries only with showHidden; the list goes to FolderListLoadedHandler.
 */
public final class FolderItemsTask extends Lambda<Unit> implements Function0<Unit> {
    public final FilePickerDialog dialog;

    @Override
    public Unit invoke() {
        ArrayList<FileDirItem> items = new ArrayList<>();
        File[] files = new File(dialog.getCurrentPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                if ((dialog.showHidden || !file.isHidden()) && (dialog.pickFile || file.isDirectory())) {
                    items.add(new FileDirItem(file.getAbsolutePath(), file.getName(), file.isDirectory()));
                }
            }
        }
        new FolderListLoadedHandler(this).invoke(items);
        return Unit.INSTANCE;
    }

    public FolderItemsTask(FilePickerDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}
