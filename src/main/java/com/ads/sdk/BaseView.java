package com.ads.sdk;

/**
 * The base of the list views' contracts (AdListView): what a presenter draws on.
 */
public interface BaseView {
}
