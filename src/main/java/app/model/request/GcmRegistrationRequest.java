/*
 * Gson request body that registers a push id together with the app and device fields. The
 * constructor copies the given gcmId, reads the country from the SIM, and takes screen, launch
 * count and version values from DeviceUtils. It then reads two stored identifiers from default
 * shared preferences, and each one defaults to "NA" when absent.
 */
package app.model.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import app.ads.network.util.DeviceUtils;

public class GcmRegistrationRequest {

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
    @SerializedName("gcmid")
    public String gcmId;
    @SerializedName("virtual_id")
    public String virtualId;
    @SerializedName("unique_id")
    public String uniqueId;



    public GcmRegistrationRequest(Context mContext, String gcmId) {
        this.appId = "YOUR_APP_ID";
        System.out.println("here is the gcm id " + gcmId);
        // Stored as given; a null gcmId is serialized the same way any null field is.
        this.gcmId = gcmId;
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.country = manager.getSimCountryIso();
        this.screen = DeviceUtils.getScreen(mContext);
        this.launchCount = DeviceUtils.getLaunchCount();
        this.version = DeviceUtils.getVersion(mContext);
        this.osVersion = DeviceUtils.getOsVersion();
        this.dVersion = DeviceUtils.getDVersion();


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit();
        // The virtual id comes from the token_3 preference. IdentityRequest and ImageUploadRequest
        // send the same stored value as identity.
        this.virtualId = sharedPreferences.getString("token_3", "NA");

        // Reads the same default preferences file as above, this time for the unique id.
        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences2.edit();
        this.uniqueId = sharedPreferences2.getString("key_unique_id", "NA");
    }
}
