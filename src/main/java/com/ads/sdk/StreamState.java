package com.ads.sdk;

/**
 * Where an AdRequest's upload stands: canceled once it is finished with.
 */
public class StreamState {

    public boolean canceled;
}
