/*
 * Gson model of one ad entry, the element type of the AppSettings ad lists: provider_id, src,
 * clicklink and ad_id, all strings.
 */
package ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdItem {

    @Expose
    @SerializedName("provider_id")
    public String provider_id;

    @Expose
    @SerializedName("src")
    public String src;

    @Expose
    @SerializedName("clicklink")
    public String clicklink;

    @Expose
    @SerializedName("ad_id")
    public String ad_id;
}
