/*
 * Receives the adapter position of an item that was swiped away.
 */
package com.ads.sdk;

public interface SwipeCallback {
    void onSwiped(int position);
}
