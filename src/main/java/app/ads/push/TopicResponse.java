package app.ads.push;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the topic registration: status "0" is success; topicInfo.value may carry the onboarding
 * notification as "id#yes#delayMs".
 */
public class TopicResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("topicInfo")
    public TopicInfo topicInfo;

    public static class TopicInfo {
        @SerializedName("value")
        public String value;
    }
}
