package app.ads;

import c.i.b.d.m.c_2;
import c.i.b.d.m.g;

/**
 * Only logs the topic; the engine argument is accepted but not kept.
 */
public class TopicUnsubscribeListener implements c_2<Void> {
    public final String topic;

    public TopicUnsubscribeListener(EngineHandler engineHandler, String topic) {
        this.topic = topic;
    }

    @Override
    public void a(g<Void> task) {
        System.out.println("EngineHandler.createTopics unsubscribeTopic "+topic);
    }
}
