package com.ads.sdk;

/**
 * Settings of the content SDK, copied from its config at init.
 */
public final class ApiConstants {
    public static boolean debug;
    public static String partner;
    public static String secureKey;
    public static String appId;
    public static String oldPartner;
    public static String oldUuid;
}
