/*
 * Gson wrapper for the in-house reply; inhouseAd starts as an empty InhouseAd, so a missing
 * "inhouseresponse" key yields null fields rather than a null object.
 */
package ads.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InhouseResponse {
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("inhouseresponse")
    public InhouseAd inhouseAd = new InhouseAd();
}
