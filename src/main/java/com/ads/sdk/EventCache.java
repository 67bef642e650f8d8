package com.ads.sdk;

import java.util.LinkedList;

/**
 * The tracker's reported contents kept for a later upload, the latest 200 at most.
 */
public class EventCache {

    public static final int MAX = 200;
    public static final LinkedList<String> contents = new LinkedList<>();

    public static synchronized void add(String content) {
        contents.add(content);
        while (contents.size() > MAX) {
            contents.removeFirst();
        }
    }
}
