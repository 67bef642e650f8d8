/*
 * Declares one callback that works through DataItems by way of a ListIterator.
 */
package com.ads.sdk;

import java.util.ListIterator;

public interface ItemProcessor {

        void process(ListIterator<DataItem> items);
}
