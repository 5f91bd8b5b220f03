/*
 * Gson model for one ad-rate entry; each field is exposed, bound to the JSON key in its
 * annotation, and kept as a string.
 */
package ads.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdRateConfig {
    @Expose
    @SerializedName("rate")
    public String rate;

    @Expose
    @SerializedName("full")
    public String full;

    @Expose
    @SerializedName("exit")
    public String exit;

    @Expose
    @SerializedName("removeads")
    public String removeAds;

}
