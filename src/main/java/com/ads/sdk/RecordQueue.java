/*
 * Holds two process-wide FIFO buffers, one of tracker events and one of names. Each add method
 * locks its own list and drops the oldest entry once that list holds more than 300. drainRecords
 * empties the event buffer into the caller's list in one locked step.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class RecordQueue {
    public static final LinkedList<TrackerEvent> pendingRecords = new LinkedList<>();
    public static final LinkedList<String> pendingNames = new LinkedList<>();

    /**
     * @param cache list that receives the pending records
     * @return the number of records drained
     */
    public static int drainRecords(ArrayList<TrackerEvent> cache) {
        int size;
        // The size read, the copy and the clear happen under one lock, so a record added at the
        // same time lands in either this drain or the next one, never lost between them.
        synchronized (pendingRecords) {
            size = pendingRecords.size();
            cache.addAll(pendingRecords);
            pendingRecords.clear();
        }
        return size;
    }

    public static void addRecord(TrackerEvent record) {
        synchronized (pendingRecords) {
            // Only one entry is trimmed before each add, so the list stays at 301 at most: at 301,
            // poll drops it to 300 and the add brings it back to 301.
            if (pendingRecords.size() > 300) {
                pendingRecords.poll();
            }
            pendingRecords.add(record);
        }
    }

    public static void addNames(String[] names) {
        synchronized (pendingNames) {
            // Only one name is dropped however many are added, so 301 pending names plus 5 new
            // ones end at 305.
            if (pendingNames.size() > 300) {
                pendingNames.poll();
            }
            pendingNames.addAll(Arrays.asList(names));
        }
    }
}
