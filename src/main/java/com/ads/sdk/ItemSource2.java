package com.ads.sdk;

/**
 * Items read by position.
 */
public interface ItemSource2 {
    int getCount();

    Object getItem(int position);
}
