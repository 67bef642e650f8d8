package com.ads.sdk;

import java.util.List;

/**
 * Stores each dispatched batch and wakes the sending task (SessionTask), which posts the stored
 * batches to the report URLs with the header of the moment (so none is built here).
 */
public class DataSender {

    public static final String REPORT_KEY = "app_log";

    public final EventManager manager;
    public final IpcSender config;
    public final EventStore store;

    public DataSender(EventManager manager, IpcSender config) {
        this.manager = manager;
        this.config = config;
        this.store = new EventStore(manager.app, "bd_tracker_" + config.appId + ".db");
    }

    public void send(List<TrackerEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        if (store.store(PayloadBuilder.build(events, null), null, REPORT_KEY)) {
            manager.scheduleTask(manager.sessionTask);
        }
    }
}
