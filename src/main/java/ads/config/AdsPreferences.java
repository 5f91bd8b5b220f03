/*
 * Wraps the app's default SharedPreferences and reads a cached ads response string, falling back
 * to AppConstants' default response when nothing is stored.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdsPreferences {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;

    public AdsPreferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.prefs.edit();
        AppConstants appConstants =  new AppConstants(context);



    }

    public String getAdsResponse() {
        // A new AppConstants is built on every call only to supply the fallback value for key
        // "_ads_response_3".
        return prefs.getString("_ads_response_3", new AppConstants(context).getDefaultResponse());
    }
}
