package com.ads.sdk;

/**
 * Gives access to a Route model.
 */
public interface ModelHolder {

    Route getModel();
}
