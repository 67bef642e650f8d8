package com.ads.sdk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The last signed custom events that TrackerManager reported (at most 100), newest last.
 */
public final class EventCache {

    public static final int MAX = 100;
    public static final LinkedList<String> contents = new LinkedList<>();

    public static synchronized void add(String content) {
        if (content == null) {
            return;
        }
        if (contents.size() >= MAX) {
            contents.poll();
        }
        contents.add(content);
    }

    public static synchronized List<String> getAll() {
        return new ArrayList<>(contents);
    }
}
