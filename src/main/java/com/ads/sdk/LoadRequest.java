package com.ads.sdk;

/**
 * A load request of the prioritized pool: what it loads and how urgently.
 */
public class LoadRequest {

    /**
     * Higher constants run first.
     */
    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    /**
     * Where a loaded image came from (RequestHandler's results).
     */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    public final String url;
    public final Priority priority;

    public LoadRequest(String url, Priority priority) {
        this.url = url;
        this.priority = priority;
    }
}
