package com.ads.sdk;

/**
 * The ringtone categories page's presenter; the pages load their own lists.
 */
public class BellPresenter extends BaseTask<BellView> {
}
