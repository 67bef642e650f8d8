package com.ads.sdk;

import java.util.List;

/**
 * The video grid: told each loaded page (refresh or more), null or empty when nothing came.
 */
public interface GridView extends Marker3 {
    void onDataLoaded(boolean refresh, List items);
}
