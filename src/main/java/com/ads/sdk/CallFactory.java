package com.ads.sdk;

/**
 * The view contract of the report screen (its presenter only needs the screen attached).
 */
public interface CallFactory extends Marker3 {
}
