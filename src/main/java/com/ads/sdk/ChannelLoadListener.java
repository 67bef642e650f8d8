package com.ads.sdk;

import java.util.List;

/**
 * Told the news channels once they are known.
 */
public interface ChannelLoadListener extends Marker3 {
    void onChannelsLoaded(boolean isFirstStart, List channelEntries);
}
