package com.ads.sdk;

/**
 * The server HttpUtils posts to when no host is given: the material server.
 */
public class ApiConfig {

    public static String DOMAIN = AdConstants.domain;
}
