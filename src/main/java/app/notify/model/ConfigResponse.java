package app.notify.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one server notification (a push or the reply to a notification request). Status
 * "0" is valid; type is "type1".."type5" or "master_update"; the click fields say where a tap leads.
 */
public class ConfigResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("icon")
    public String icon;

    @SerializedName("banner")
    public String banner;

    @SerializedName("click_type")
    public String clickType;

    @SerializedName("click_value")
    public String clickValue;
}
