/*
 * Receives a country code, paired with either an error code or a country name.
 */
package com.ads.sdk;

public interface ResultCallback {
    public void onResult(int errcode, String countryCode) ;
    public void onResult(String countryCode, String countryName) ;
}
