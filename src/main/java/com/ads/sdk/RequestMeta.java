package com.ads.sdk;

/**
 * The description of an AdRequest's upload: the log type and protocol it was made for, where its
 * body is (bodyType 1: a file, else in memory), which source the length is taken from (bodyState),
 * the body's length and its encoding ("none" for a plain body).
 */
public class RequestMeta {

    public final String userAgent;
    public final byte networkType;
    public int bodyType;
    public int bodyState;
    public long length;
    public String encoding;

    public RequestMeta(String userAgent, byte networkType) {
        this.userAgent = userAgent;
        this.networkType = networkType;
    }
}
