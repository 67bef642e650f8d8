package com.ads.sdk;

/**
 * The parsing side of a period format ({@link LocaleConfig}).
 */
public interface LocaleTarget {
}
