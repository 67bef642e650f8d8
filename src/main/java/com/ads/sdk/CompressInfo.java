package com.ads.sdk;

/**
 * How a video was compressed: the quality VideoCompressor was given (1 high, 2 normal, 3 small).
 */
public class CompressInfo {

    public final int quality;

    public CompressInfo(int quality) {
        this.quality = quality;
    }
}
