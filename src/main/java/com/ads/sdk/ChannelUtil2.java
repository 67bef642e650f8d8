package com.ads.sdk;

import android.content.Context;

/**
 * The distribution channel for the ad SDK, as ChannelUtil reads it from the manifest.
 */
public final class ChannelUtil2 {

    public static String getChannelId(Context context) {
        return ChannelUtil.getChannel();
    }

    public static String getChannelName() {
        return ChannelUtil.getChannel();
    }

    public static String getChannel(Context context) {
        return ChannelUtil.getChannel();
    }
}
