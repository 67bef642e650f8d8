package com.ads.sdk;

/**
 * The printing side of a period format ({@link LocaleConfig}).
 */
public interface LocaleSource {
}
