package com.ads.sdk;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the stored batches to the report URLs, oldest first, once the device is registered: each
 * with the header of the moment, in the batch and in the URL's query. A batch that the server took
 * (200) is deleted; the others stay for the next run, which comes sooner after a failure (15 s,
 * 30 s, then each minute).
 */
public class SessionTask extends AbstractTask {

    public static final long[] RETRY_INTERVALS = {15000L, 30000L, 60000L};

    public SessionTask(EventManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public long getIntervalMillis() {
        return 60000L;
    }

    @Override
    public long[] getRetryIntervals() {
        return RETRY_INTERVALS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean execute() throws JSONException {
        if (eventManager.header.getStatus() == 0) {
            return false;
        }
        EventStore store = eventManager.getSender().store;
        ArrayList<EventRecord> records = store.loadAll();
        if (records.isEmpty()) {
            return true;
        }
        JSONObject header = eventManager.header.getJson();
        String[] reportUrls = eventManager.getConfig().getReportUrls();
        String[] urls = new String[reportUrls.length];
        for (int i = 0; i < reportUrls.length; i++) {
            urls[i] = RequestSigner2.sign(eventManager.app, header, new StringBuilder(reportUrls[i]), true);
        }
        ArrayList<EventRecord> success = new ArrayList<>();
        ArrayList<EventRecord> fail = new ArrayList<>();
        for (EventRecord record : records) {
            JSONObject pack = new JSONObject(record.data);
            pack.put("header", header);
            int code = ResponseDecoder.send(urls, pack, eventManager.settings);
            if (code == 200) {
                success.add(record);
            } else {
                record.status = code;
                fail.add(record);
            }
        }
        store.update(success, fail);
        DebugLogger.log("sent " + success.size() + " of " + records.size(), null);
        return fail.isEmpty();
    }
}
