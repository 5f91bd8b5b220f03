/*
 * Gson model of one in-house ad: its type, campType, src, html and clicklink, each read as a
 * string from the JSON key in its annotation.
 */
package ads.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InhouseAd {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("campType")
    public String campType;

    @Expose
    @SerializedName("src")
    public String src;

    @Expose
    @SerializedName("html")
    public String html;

    @Expose
    @SerializedName("clicklink")
    public String clicklink;
}
