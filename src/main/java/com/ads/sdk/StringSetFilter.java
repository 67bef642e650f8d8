/*
 * Accepts an event id only when it is in the inherited keys set, and a label only when it is in
 * the set the caller passes, with constructor arguments handed straight to EventFilter.
 */
package com.ads.sdk;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 功能描述:
 * 简单的过滤器，接受集合中包含的事件。
 */
public class StringSetFilter extends EventFilter {

    public StringSetFilter(HashSet<String> allInList, HashMap<String, HashSet<String>> allInMap) {
        super(allInList, allInMap);
    }

    @Override
    public boolean isAllowed(String eventId) {
        return this.keys.contains(eventId);
    }

    @Override
    public boolean isAllowed(HashSet<String> keys, String label) {
        return keys.contains(label);
    }
}
