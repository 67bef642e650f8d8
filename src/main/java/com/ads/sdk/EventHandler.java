package com.ads.sdk;

/**
 * What an EventProcessor hands each AdRequest to.
 */
public interface EventHandler {

    void process(AdRequest request);
}
