/*
 * Click handler for the file picker's show-hidden button. The local HiddenFolderCallback hides the
 * button, sets showHidden on the dialog, and reloads its items. When password_protection is on in
 * the base config prefs, a SecurityDialog built from password_hash and protection_type asks first,
 * and the callback runs only on success. Otherwise the callback runs at once.
 */
package app.contacts.data;

import android.view.View;

import android.app.Activity;
import android.content.SharedPreferences;

import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.dialogs.SecurityDialog;
import com.simplemobiletools.commons.extensions.Context_storageKt;
import com.simplemobiletools.commons.views.MyFloatingActionButton;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HiddenFolderClickListener implements View.OnClickListener {
    public final MyFloatingActionButton button;
    public final FilePickerDialog owner;

    @Override
    public final void onClick(View v) {
        final Activity activity = owner.activity;
        final class HiddenFolderCallback extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Setting the button to GONE removes it from the layout, so it cannot be clicked
                // again once hidden files are shown.
                HiddenFolderClickListener.this.button.setVisibility(View.GONE);
                FilePickerDialog dialog = HiddenFolderClickListener.this.owner;
                dialog.showHidden = true;
                dialog.refreshItems();
                return Unit.INSTANCE;
            }

            HiddenFolderCallback() {
                super(0);
            }
        }
        Function0 callback = new HiddenFolderCallback();

        SharedPreferences prefs = Context_storageKt.getBaseConfig(activity).getPrefs();
        if (prefs.getBoolean("password_protection", false)) {
            String requiredHash = prefs.getString("password_hash", "");
            // A missing key yields the empty default; requireNonNull throws NullPointerException
            // only if a null value comes back.
            Objects.requireNonNull(requiredHash);
            // protection_type selects the SecurityDialog tab shown first, with 0 when it is unset.
            int tabToShowOnStart = prefs.getInt("protection_type",
                    0);
            new SecurityDialog(activity, requiredHash, tabToShowOnStart, (hash, type, success) -> {
                if (success) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            });
        } else {
            callback.invoke();
        }
    }

    public HiddenFolderClickListener(MyFloatingActionButton button, FilePickerDialog owner) {
        this.button = button;
        this.owner = owner;
    }
}
