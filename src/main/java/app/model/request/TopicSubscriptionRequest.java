/*
 * Gson request body that sends a list of topic names with the app and device fields. The
 * constructor fills the device details from the telephony service and DeviceUtils, and reads
 * key_unique_id from default shared preferences. It wraps each given topic name in a TopicItem, so
 * app_topics serializes as an array of objects rather than plain strings.
 */
package app.model.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.ads.network.util.DeviceUtils;

public class TopicSubscriptionRequest {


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
    @SerializedName("unique_id")
    public String uniqueId;

    /**
     * Initialized at declaration so the constructor can append to it. An empty topicList gives an
     * empty app_topics array.
     */
    @Expose
    @SerializedName("app_topics")
    public ArrayList<TopicItem> appTopics = new ArrayList<>();


    public TopicSubscriptionRequest(Context mContext, ArrayList<String> topicList) {
        this.appId = "YOUR_APP_ID";
        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.country = manager.getSimCountryIso();
        this.screen = DeviceUtils.getScreen(mContext);
        this.launchCount = DeviceUtils.getLaunchCount();
        this.version = DeviceUtils.getVersion(mContext);
        this.osVersion = DeviceUtils.getOsVersion();
        this.dVersion = DeviceUtils.getDVersion();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit();
        this.uniqueId = sharedPreferences.getString("key_unique_id", "NA");


        // topicList must not be null. Order and duplicates are kept, so ["news", "news"] gives two
        // TopicItem entries, both named news.
        for (int i = 0; i < topicList.size(); i++) {
            TopicItem item = new TopicItem(topicList.get(i));
            this.appTopics.add(item);
        }
    }
}
