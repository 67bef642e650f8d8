package com.ads.sdk;

import java.util.List;

/**
 * Holds a primary list and a backup list.
 */
public class ListPair {

    public List<ProcessInfo> primaryAds;
    public List<ProcessInfo> backupAds;

    /**
     * @param primaryAdsList primary list
     * @param backupAdsList backup list
     */
    public ListPair(List<ProcessInfo> primaryAdsList, List<ProcessInfo> backupAdsList) {
        primaryAds = primaryAdsList;
        backupAds = backupAdsList;
    }
    public List<ProcessInfo> getPrimaryAds() {
        return primaryAds;
    }

    @Override
    public ListPair clone() {
        // Shallow copy: both instances share the same list objects.
        return new ListPair(primaryAds, backupAds);
    }

}
