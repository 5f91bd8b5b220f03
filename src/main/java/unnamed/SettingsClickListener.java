package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.ViewIds;

import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.SettingActivity;

import app.ads.AdHandler;

/**
 * Handles clicks in a SettingActivity. Mode 0 opens AllContactActivity with FROM_WHERE set to 0
 * and then shows a full-screen ad. Mode 1 flips the auto-backup switch and saves its new state to
 * the "Prefs" preferences.
 */
public final class SettingsClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            SettingActivity activity = (SettingActivity) target;
            int switchAutoBack = ViewIds.switch_auto_back;
            SwitchCompat autoBackup = (SwitchCompat) activity.findViewCached(switchAutoBack);
            CompoundButton current = (SwitchCompat) ((SettingActivity) target).findViewCached(switchAutoBack);
            // The new checked state is the opposite of the state read just before, so each click
            // inverts it once.
            autoBackup.setChecked(!current.isChecked());
            Context context = (SettingActivity) target;
            SharedPreferences preferences = context.getSharedPreferences("Prefs", 0);
            CompoundButton updated = (SwitchCompat) ((SettingActivity) target).findViewCached(switchAutoBack);
            // The value is read back after setChecked, so the saved value is the new state; a
            // switch that was off is saved as true.
            boolean checked = updated.isChecked();
            // apply writes to disk in the background, while the in-memory preferences show the
            // change at once.
            preferences.edit().putBoolean("auto_backup_value", checked).apply();
            return;
        }
        ((SettingActivity) target)
                .startActivity(new Intent((SettingActivity) target, AllContactActivity.class).putExtra("FROM_WHERE", 0));
        // The ad is requested right after the contact list activity is started.
        AdHandler.getInstance().showFullAds((SettingActivity) target, false);
    }

    public SettingsClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
