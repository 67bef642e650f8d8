package com.ads.sdk;

/**
 * A screen that a BaseTask presenter reports to.
 */
public interface ItemBase {
}
