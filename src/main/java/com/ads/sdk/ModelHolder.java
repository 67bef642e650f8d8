package com.ads.sdk;

/**
 * Gives access to a Route2 model.
 */
public interface ModelHolder {

    Route2 getModel();
}
