package com.ads.sdk;

/**
 * The ids an IdProvider read.
 */
public class IdResult {
    public String oaid;
}
