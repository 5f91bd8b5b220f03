/*
 * Gson request body that reports the stored identity token along with the app and device details.
 * The constructor takes the country from the SIM, gets screen, launch count, app, OS and dVersion
 * values from DeviceUtils, then reads token_3 and key_unique_id from default shared preferences.
 * Either value becomes "NA" when it is missing.
 */
package app.model.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import app.ads.network.util.DeviceUtils;

public class IdentityRequest {

    @SerializedName("app_id")
    public String appId;
    @SerializedName("country")
    public String country;
    @SerializedName("screen")
    public String screen;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("version")
    public String version;
    @SerializedName("osversion")
    public String osVersion;
    @SerializedName("dversion")
    public String dVersion;

    @SerializedName("identity")
    public String identity;
    @SerializedName("unique_id")
    public String uniqueId;


    public IdentityRequest(Context mContext) {
        this.appId = "YOUR_APP_ID";
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.country = manager.getSimCountryIso();
        this.screen = DeviceUtils.getScreen(mContext);
        this.launchCount = DeviceUtils.getLaunchCount();
        this.version = DeviceUtils.getVersion(mContext);
        this.osVersion = DeviceUtils.getOsVersion();
        this.dVersion = DeviceUtils.getDVersion();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit();
        // identity carries the same token_3 value that GcmRegistrationRequest sends as virtual_id.
        this.identity = sharedPreferences.getString("token_3", "NA");

        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences2.edit();
        // With no stored unique id, the JSON sends unique_id as "NA".
        this.uniqueId = sharedPreferences2.getString("key_unique_id", "NA");

    }
}
