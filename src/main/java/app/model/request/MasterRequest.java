/*
 * Builds the body of the master-config request, which Gson writes field by field under each
 * @SerializedName key. The constructor sets only appId; fill reads the rest from DeviceUtils, the
 * telephony service and the default shared preferences, so the body is complete only after fill
 * has run.
 */
package app.model.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import app.ads.network.util.DeviceUtils;

/**
 * Master-config request body: device context and unique id, filled by ApiCaller before sending.
 */
public class MasterRequest {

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
    @SerializedName("unique_id")
    public String uniqueId;

    public MasterRequest() {
        this.appId = "YOUR_APP_ID";
    }

    /** Fills the device fields; ApiCaller calls it before sending. */
    public void fill(Context mContext) {
        this.launchCount = DeviceUtils.getLaunchCount();
        this.osVersion = DeviceUtils.getOsVersion();
        this.dVersion = DeviceUtils.getDVersion();
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO country code of the SIM rather than of the network; Android returns an empty
        // string when it is not available.
        this.country = manager.getSimCountryIso();
        this.screen = DeviceUtils.getScreen(mContext);
        this.version = DeviceUtils.getVersion(mContext);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Falls back to "NA" when nothing has been stored under key_unique_id yet.
        this.uniqueId = sharedPreferences.getString("key_unique_id", "NA");
    }
}
