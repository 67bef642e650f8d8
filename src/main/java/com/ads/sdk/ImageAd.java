/*
 * Media item extended with an expiry time and an integer type; the full constructor hands its
 * first six arguments to MediaItem and keeps the last two.
 */
package com.ads.sdk;

import android.graphics.Bitmap;

public class ImageAd extends MediaItem {
    public long expireTime;
    public int type;

    public ImageAd() {}

    public int getType() {
        return this.type;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public ImageAd(String dspAdId, String dspSlotId, String adUnitId, Bitmap bitmap, String channel, long index, long expireTime, int type) {
        super(dspAdId, dspSlotId, adUnitId, bitmap, channel, index);
        this.expireTime = expireTime;
        this.type = type;
    }
}
