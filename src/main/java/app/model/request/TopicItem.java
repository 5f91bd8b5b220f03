/*
 * One topic entry; Gson serializes it as an object with a topicName key.
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class TopicItem {

    @SerializedName("topicName")
    public String topicName;


    public TopicItem(String topicName) {
        this.topicName = topicName;
    }
}
