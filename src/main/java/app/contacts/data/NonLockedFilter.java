package app.contacts.data;

import com.simplemobiletools.commons.models.FileDirItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the items that are not folders. The stateless shared INSTANCE means no allocation per call.
 */
public final class NonLockedFilter extends Lambda<Boolean> implements Function1<FileDirItem, Boolean> {
    public static final NonLockedFilter INSTANCE = new NonLockedFilter();

    @Override
    public Boolean invoke(FileDirItem item) {
        return !item.isDirectory();
    }


    public NonLockedFilter() {
        super(1);
    }
}
