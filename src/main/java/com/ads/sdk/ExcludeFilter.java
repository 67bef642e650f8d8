/*
 * An EventFilter that inverts membership, allowing only keys that are absent from the given set.
 */
package com.ads.sdk;

import java.util.HashMap;
import java.util.HashSet;

public class ExcludeFilter extends EventFilter {

    public ExcludeFilter(HashSet<String> keySet, HashMap<String, HashSet<String>> keyMap) {
        super(keySet, keyMap);
    }

    @Override
    public boolean isAllowed(String key) {
        // The inherited keys set acts as a deny list; the keyMap passed to the superclass is not
        // consulted here.
        return !keys.contains(key);
    }

    @Override
    public boolean isAllowed(HashSet<String> eventKeys, String key) {
        return !eventKeys.contains(key);
    }

}
