package com.ads.sdk;

/**
 * The place of an ad in a news list; its row shows the next cached ad of the list's ad code.
 */
public class LoadingItem {
}
