/*
 * Saves the auto-backup switch's state to the "Prefs" shared preferences under "auto_backup_value"
 * whenever a checked change is reported.
 */
package app.scan.adapter.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.ViewIds;

import com.ralrovo.duplicatecontact.view.ui.component.activity.SettingActivity;

public final class AutoBackupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public AutoBackupSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Context context = (Context) activity;

        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPref = context.getSharedPreferences("Prefs", 0);
        SwitchCompat switchAutoBack = (SwitchCompat) activity.findViewCached(ViewIds.switch_auto_back);

        // The stored value is read from the switch looked up through the activity, not from the
        // callback's isChecked argument.
        boolean autoBackupValue = switchAutoBack.isChecked();
        // apply writes in the background and reports no failure, unlike commit.
        sharedPref.edit().putBoolean("auto_backup_value", autoBackupValue).apply();

    }
}
