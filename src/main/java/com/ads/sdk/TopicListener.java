package com.ads.sdk;

/**
 * A listener that EventRegistry keeps under its topic and key, and calls on each dispatch of that
 * topic.
 */
public abstract class TopicListener {

    public String topic;
    public String key;

    public TopicListener(String topic, String key) {
        this.topic = topic;
        this.key = key;
    }

    public abstract void onEvent();
}
