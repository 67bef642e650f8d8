package com.ads.sdk;

/**
 * The campaign SDK's settings: the app id it runs under, which its pages and the ad networks'
 * requests carry.
 */
public class Il1Ii1 {

    public static String IL1Iii = AdConfig.appId;
}
