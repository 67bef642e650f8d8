/*
 * Contract for storing and looking up report listeners by a string key.
 */
package com.ads.sdk;

public interface AdapterListener {
    void put(String s, ReportListener l);

    ReportListener get(String s);
}
