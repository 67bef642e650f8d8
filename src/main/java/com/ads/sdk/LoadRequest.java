package com.ads.sdk;

/**
 * The prioritized pool's load types: how urgently a request runs and where its image came from.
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
}
