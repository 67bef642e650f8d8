package com.bx.adsdk;

/**
 * The ids a maker's service gave: the OAID and whether the user limited ad tracking.
 */
public interface IdSupplier {

    String getOaid();

    boolean isLimited();
}
