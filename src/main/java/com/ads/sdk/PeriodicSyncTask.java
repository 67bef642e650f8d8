/*
 * Periodically stores a fresh JSON payload as an event record and uploads every stored record,
 * sorting them by HTTP result. performRequest first stores a new record if the sync interval has
 * passed since the last store. It then loads all records, checks each against the resolved hosts
 * and hands the successes and failures back to EventStore.update. It returns true only when every
 * record got status 200. In that case nextSyncTime is stamped, and getNextTime adds the clamped
 * interval to it.
 */
package com.ads.sdk;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

public class PeriodicSyncTask extends PeriodicTask {

    /**
     * This is shared across all instances and rewritten by getNextTime, so it is mutable despite
     * being final.
     */
    public static final long[] INTERVALS = new long[]{60000L};

    public final EventStore eventStore;
    public final JsonUtil payloadSource;
    public final DeviceConfig2 config;
    /**
     * lastSyncTime marks the last successful store. nextSyncTime marks the last run in which every
     * upload succeeded.
     */
    public long lastSyncTime;
    public long nextSyncTime;

    public PeriodicSyncTask(Context context, EventStore eventStore, DeviceConfig2 config, JsonUtil payloadSource) {
        super(context);
        this.eventStore = eventStore;
        this.config = config;
        this.payloadSource = payloadSource;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getBackoffDelays() {
        return INTERVALS;
    }

    @Override
    public long getNextTime() {
        // For example, an interval of 0 or 90000 becomes 60000, while 30000 is kept.
        long interval = config.getSyncInterval();
        // 间隔限制在 (0, 60000] 毫秒内
        if(interval > 60000L || interval <= 0) {
            interval = 60000L;
        }
        // The shared static array is overwritten with the clamped value, so every instance's
        // getBackoffDelays() sees the latest interval.
        INTERVALS[0] = interval;
        return nextSyncTime + interval;
    }

    @Override
    public String getLogTag() {
        return "s";
    }

    @Override
    public boolean performRequest() {
        // This check uses the raw configured interval, not the clamped one. A record is stored
        // only when both the JSON and a payload are available.
        if(System.currentTimeMillis() > lastSyncTime + config.getSyncInterval()) {
            JSONObject json = payloadSource.buildJson();
            SyncConfig syncConfig = AdManager.getSyncConfig();
            if(syncConfig != null && json != null) {
                SyncPayload payload = syncConfig.getPayload();
                if(payload != null) {
                    eventStore.store(json, payload, syncConfig.getKey());
                    lastSyncTime = System.currentTimeMillis();
                }
            }
        }

        ArrayList<EventRecord> data = eventStore.loadAll();
        ArrayList<EventRecord> success = new ArrayList<>(data.size());
        ArrayList<EventRecord> fail = new ArrayList<>(data.size());

        String[] hosts = NetworkUtil.getHosts(context, payloadSource.getHosts());

        for(EventRecord item : data) {
            // Any status other than 200 is written onto the record before it is counted as failed.
            int status = ResponseChecker.check(hosts, item.url, config);
            if(status == 200) {
                success.add(item);
            } else {
                item.status = status;
                fail.add(item);
            }
        }

        // The store is updated only when at least one record was checked.
        if(success.size() > 0 || fail.size() > 0) {
            eventStore.update(success, fail);
        }
        // The report text is the tag, the success count, a space and the total, e.g. "s3 5".
        ErrorReporter.report(getLogTag() + success.size() + " " + data.size(), null);
        // With no stored records both counts are 0, so the run still counts as fully successful.
        if(success.size() == data.size()) {
            nextSyncTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
