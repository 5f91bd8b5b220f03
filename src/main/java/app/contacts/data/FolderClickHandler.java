package app.contacts.data;

import android.content.SharedPreferences;

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Items with c_4 set are opened, behind a password prompt when one is stored for that path. Other
 * items are picked only in pickFile mode.
 */
public final class FolderClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FilePickerDialog owner;

    @Override
    public Unit invoke(Object it) {
        c.b.a.q.a item = (c.b.a.q.a)it;
        DashboardActivity activity;
        String path;
        if (item.c_4) {
            activity = owner.activity;
            path = item.a_4;
            LockedFolderResultHandler callback = new LockedFolderResultHandler(this, it);
            c.b.a.o.a prefsHolder = c.l.a.a.a.Q(activity);
            // a protected folder asks for its password before opening
            if (prefsHolder.d(path) != -1) {
                SharedPreferences prefs = c.l.a.a.a.Q(activity).a_4;
                String key = "protected_folder_hash_" + path;
                String requiredHash = prefs.getString(key, "");
                // Falls back to an empty string if the stored value is null.
                if (requiredHash == null) {
                    requiredHash = "";
                }

                int tabToShowOnStart = c.l.a.a.a.Q(activity).d(path);
                c.b.a.n.b listener = new c.b.a.n.b(callback);
                new c.b.a.a.i(activity, requiredHash, tabToShowOnStart, listener);
            } else {
                // The folder has no protection, so it opens at once through the same callback.
                callback.invoke(Boolean.TRUE);
            }
        } else {
            FilePickerDialog dialog = this.owner;
            // Outside pickFile mode, tapping an item without c_4 does nothing.
            if (dialog.pickFile) {
                dialog.setCurrentPath(item.a_4);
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
