package com.ads.sdk;

/**
 * An event handed to a startup task (InitTask2.onEvent): its name and data.
 */
public final class TaskEvent {
    public final String name;
    public final Object data;

    public TaskEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
