/*
 * Gson model of a status reply with status, message and app_status strings, each null when its key
 * is absent.
 */
package ads.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("app_status")
    public String appStatus;
}
