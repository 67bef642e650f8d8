/*
 * Contract for named items that attach two lists of items.
 */
package com.ads.sdk;

import java.util.List;

public interface DataItem
{
    void attachNodes(final List<DataItem> p0, final List<DataItem> p1);
    String getName();
}
