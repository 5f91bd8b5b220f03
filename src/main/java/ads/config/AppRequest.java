/*
 * Gson request body describing the app and device. Every field is filled once in the constructor
 * from the telephony service and DeviceUtils, and type is copied as passed.
 */
package ads.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import app.ads.network.util.DeviceUtils;

public class AppRequest {
    @SerializedName("app_id")
    public String app_id;

    @SerializedName("version")
    public String version;

    @SerializedName("country")
    public String country;

    @SerializedName("osversion")
    public String osversion;

    @SerializedName("launchcount")
    public String launchcount;

    @SerializedName("screen")
    public String screen;

    @SerializedName("type")
    public String type;


    public AppRequest(Context context, String type) {
        int constantsFlag = AppConstants.flag;
        this.app_id = "YOUR_APP_ID";
        // "phone" is the telephony service name; getSimCountryIso returns the SIM's country code,
        // which can be empty when no SIM is present.
        this.country = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        this.screen = DeviceUtils.getScreen(context);
        this.launchcount =  DeviceUtils.getLaunchCount();
        this.version = DeviceUtils.getVersion(context);
        this.osversion = DeviceUtils.getOsVersion();
        this.type = type;
    }
}
