/*
 * Counts successful topic subscriptions. When every requested topic has succeeded, it reports the
 * subscribed list to the server and records the "allsubscribeTopic" flag and the app version.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public TopicSubscribeListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        String msg = "Subscribed to "+topic+" topic";
        if (!task.isSuccessful()) {
            msg = "Failed to subscribe to "+topic+" topic";
        }
        else {
            // Only successes are added. With three topics and one failure, the sizes stay at 2 and
            // 3, and the report below is never sent.
            engineHandler.subscribedTopics.add(topic);
            if (engineHandler.topicsToSubscribe.size() == engineHandler.subscribedTopics.size()) {
                System.out.println("task successfull for all topics");
                // The server call gets subscribedTopics, which at this point has the same size as
                // the requested list.
                engineHandler.subscribeTopics(engineHandler.subscribedTopics);
                engineHandler.prefs.editor.putBoolean("allsubscribeTopic", true);
                engineHandler.prefs.editor.commit();
                engineHandler.prefs.editor.putString("key_topic_app_ver", engineHandler.appVersion);
                engineHandler.prefs.editor.commit();
            }
        }
        System.out.println(msg);
    }
}
