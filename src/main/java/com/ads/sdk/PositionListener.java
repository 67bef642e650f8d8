/*
 * Receives the index of a tapped non-null item from ListRecyclerAdapter.
 */
package com.ads.sdk;

public interface PositionListener {
    void onPositionSelected(int position);
}
