package app.ads;

import c.i.b.d.m.c_2;
import c.i.b.d.m.g;

public class TopicCreateListener implements c_2<Void> {
    public final EngineHandler engineHandler;
    public final String topic;

    public TopicCreateListener(EngineHandler engineHandler, String topic) {
        this.engineHandler = engineHandler;
        this.topic = topic;
    }

    /**
     * Posts the whole topicsToSubscribe list each time this completes, whatever the task result.
     */
    @Override
    public void a(g<Void> task) {
        System.out.println("EngineHandler.createTopics subscribeTopic "+topic);
        engineHandler.subscribeTopics(engineHandler.topicsToSubscribe);
    }
}
