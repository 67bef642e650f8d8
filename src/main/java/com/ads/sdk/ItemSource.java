/*
 * Read access to an indexed collection: items, int values, size, iterator.
 */
package com.ads.sdk;

public interface ItemSource {
    DurationFieldType getItem(int index);

    ItemIterator getIterator();

    int size();

    int getValue(int index);
}
