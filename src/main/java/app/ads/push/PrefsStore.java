package app.ads.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The engine's values in the default shared preferences, with one editor on them.
 */
public class PrefsStore {
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPrefs.edit();
    }

    public boolean isReferralRegistered() {
        return sharedPrefs.getBoolean("_referal_register_3", false);
    }

    public void setReferralRegistered(boolean registered) {
        editor.putBoolean("_referal_register_3", registered);
        editor.commit();
    }

    /** "NA" until an install referrer has been read. */
    public String getReferrerId() {
        return sharedPrefs.getString("key_referrerId_3", "NA");
    }

    public void setGcmRegistered(boolean registered) {
        editor.putBoolean("_gcm_registration_3", registered);
        editor.commit();
    }

    /** The app-version topic ("AV_" + version) of the last topic registration, "NA" if none. */
    public String getTopicVersion() {
        return sharedPrefs.getString("key_topic_app_ver", "NA");
    }

    public boolean isSplashEnabled() {
        return sharedPrefs.getBoolean("splash_pref", true);
    }
}
