/*
 * Gson model for one launch-rate entry read from the launch_-prefixed keys, with the same
 * four-field shape as AdRateConfig; all values stay strings.
 */
package ads.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchRateConfig {
    @Expose
    @SerializedName("launch_rate")
    public String launchRate;

    @Expose
    @SerializedName("launch_full")
    public String launchFull;

    @Expose
    @SerializedName("launch_exit")
    public String launchExit;

    @Expose
    @SerializedName("launch_removeads")
    public String launchRemoveAds;
}
