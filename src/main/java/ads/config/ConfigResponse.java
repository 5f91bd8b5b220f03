/*
 * Gson model of the config reply: status, message and update_key strings, the ad entries as AdItem
 * objects, and game-service, cp and feature sections. List and object fields are pre-initialized,
 * so a key absent from the JSON leaves an empty list or default object instead of null.
 * game_providers and more_feature map to List<Object>, so their elements arrive as generic Gson
 * structures.
 */
package ads.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ads.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class ConfigResponse {
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("update_key")
    public String update_key;

    @Expose
    @SerializedName("adsresponse")
    public List<AdItem> adsResponse = new ArrayList<>();

    @Expose
    @SerializedName("game_providers")
    public List<Object> gameProviders = new ArrayList<>();

    @Expose
    @SerializedName("gameservice")
    public GameServiceConfig gameService = new GameServiceConfig();

    @Expose
    @SerializedName("cp")
    public CpConfig cp = new CpConfig();

    @Expose
    @SerializedName("more_feature")
    public List<Object> moreFeatures = new ArrayList<>();
}
