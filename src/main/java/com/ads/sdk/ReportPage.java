package com.ads.sdk;

/**
 * One kind of row of a BaseAdView list: which items it shows, its view, and how an item fills it.
 */
public abstract class ReportPage {

    /**
     * The row's view, or the id of the layout inflated for it.
     */
    public abstract Object createItem();

    public abstract boolean matches(Object item, int position);

    public abstract void bindItem(FeedContext holder, Object item, int position);
}
