/*
 * Callback that reports whether a list load succeeded, along with the loaded items as a raw List.
 */
package com.ads.sdk;

import java.util.List;

public interface ListCallback extends Marker3 {
    void onListLoaded(boolean loaded, List items);
}
