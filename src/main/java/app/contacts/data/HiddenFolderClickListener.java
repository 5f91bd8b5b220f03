package app.contacts.data;

import android.view.View;

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.simplemobiletools.commons.views.MyFloatingActionButton;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shows hidden entries in the file picker. When password protection is on, the password prompt
 * comes first.
 */
public final class HiddenFolderClickListener implements View.OnClickListener {
    public final MyFloatingActionButton button;
    public final FilePickerDialog owner;

    @Override
    public final void onClick(View v) {
        final DashboardActivity activity = owner.activity;
        // Deferred so it can run either at once or only after the password prompt succeeds.
        final class HiddenFolderCallback extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                c.l.a.a.a.k(HiddenFolderClickListener.this.button);
                FilePickerDialog dialog = HiddenFolderClickListener.this.owner;
                // The flag must be set before refreshItems so that the reload includes hidden
                // entries.
                dialog.showHidden = true;
                dialog.refreshItems();
                return Unit.INSTANCE;
            }

            HiddenFolderCallback() {
                super(0);
            }
        }
        Function0 callback = new HiddenFolderCallback();

        if (c.l.a.a.a.Q(activity).a_4.getBoolean("password_protection", false)) {
            String requiredHash = c.l.a.a.a.Q(activity).a_4.getString("password_hash", "");
            Objects.requireNonNull(requiredHash);
            // protection_type chooses the tab the prompt opens on; it falls back to 0 when unset.
            int tabToShowOnStart = c.l.a.a.a.Q(activity).a_4.getInt("protection_type",
                    0);
            c.b.a.n.a listener = new c.b.a.n.a(callback);
            new c.b.a.a.i(activity, requiredHash, tabToShowOnStart, listener);
        } else {
            callback.invoke();
        }
    }

    public HiddenFolderClickListener(MyFloatingActionButton button, FilePickerDialog owner) {
        this.button = button;
        this.owner = owner;
    }
}
