/*
 * Saves radio-button choices made in a BackupFragment to the "Prefs" shared preferences. Mode 1
 * stores the chosen backup format and mode 0 the chosen backup location, each as the checked
 * button's resource id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.contacts.ui.BackupFragment;

import com.ralrovo.duplicatecontact.R;

public final class BackupTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any mode other than 0 or 1 reaches throw null, which throws a NullPointerException.
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            if (checkedId == R.id.rb_pdf) {
                Context context = ((BackupFragment) target).getContext();
                // getContext is null once the fragment is detached, so the listener fails instead
                // of writing.
                if (context == null) {
                    throw new NullPointerException();
                }

                SharedPreferences.Editor editor = context.getSharedPreferences("Prefs", 0).edit();
                editor.putInt("backup_formate_type", R.id.rb_pdf).apply();
            } else if (checkedId == R.id.rb_vcf) {
                Context context = ((BackupFragment) target).getContext();
                if (context == null) {
                    throw new NullPointerException();
                }

                SharedPreferences.Editor editor = context.getSharedPreferences("Prefs", 0).edit();
                editor.putInt("backup_formate_type", R.id.rb_vcf).apply();
            }
            // Ids other than pdf and vcf are ignored, and the stored format stays as it was.
            return;
        }
        if (checkedId == R.id.rb_device || checkedId == R.id.rb_email || checkedId == R.id.rb_share) {
            Context context = ((BackupFragment) target).getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            SharedPreferences.Editor editor = context.getSharedPreferences("Prefs", 0).edit();
            // The raw checked id is stored, so readers must compare it against the same R.id
            // values.
            editor.putInt("backup_location_type", checkedId).apply();
        }
    }

    public BackupTypeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
