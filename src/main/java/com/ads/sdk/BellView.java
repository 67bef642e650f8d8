package com.ads.sdk;

/**
 * The ringtone categories page.
 */
public interface BellView extends ItemBase {
}
