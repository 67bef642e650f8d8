package com.bx.adsdk;

/**
 * Where the device is, as an ad request may carry it.
 */
public class LocationInfo {
    public double latitude;
    public double longitude;
}
