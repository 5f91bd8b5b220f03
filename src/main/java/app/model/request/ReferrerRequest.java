/*
 * Gson request body that reports a caller-supplied referrer string along with the app and device
 * fields. The constructor stores referrer unchanged, fills the country from the SIM and the
 * remaining device fields from DeviceUtils, and reads key_unique_id from default shared
 * preferences. Unlike the identity and registration bodies, it does not send the token_3 value.
 */
package app.model.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import app.ads.network.util.DeviceUtils;

public class ReferrerRequest {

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
    @SerializedName("referrer")
    public String referrer;
    @SerializedName("unique_id")
    public String uniqueId;



    public ReferrerRequest(Context mContext, String referrer) {
        this.appId = "YOUR_APP_ID";
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.country = manager.getSimCountryIso();
        this.screen = DeviceUtils.getScreen(mContext);
        this.launchCount = DeviceUtils.getLaunchCount();
        this.version = DeviceUtils.getVersion(mContext);
        this.osVersion = DeviceUtils.getOsVersion();
        this.dVersion = DeviceUtils.getDVersion();
        // Kept as passed in, including null or empty values, with no parsing.
        this.referrer = referrer;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit();
        // Sends "NA" when no unique id has been saved.
        this.uniqueId = sharedPreferences.getString("key_unique_id", "NA");
    }
}
