package com.ads.sdk;

import java.util.List;

/**
 * A news channel's list: told each loaded page (refresh or more), null when the load failed.
 */
public interface NewsView extends Marker3 {
    void showItems(boolean refresh, List items);
}
