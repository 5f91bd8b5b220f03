/*
 * Runs after a topic-creation task completes, whether or not it succeeded. It logs the topic and
 * posts the full topicsToSubscribe list through subscribeTopics.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicCreateListener implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public TopicCreateListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("EngineHandler.createTopics subscribeTopic "+topic);
        // Each completed task triggers this, so every created topic re-sends the whole list.
        engineHandler.subscribeTopics(engineHandler.topicsToSubscribe);
    }
}
