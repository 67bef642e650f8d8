package com.ads.sdk;

/**
 * 'moov' box
 */
public class MoovBox extends Mp4Box {
    /**
     * 构造函数，创建 moov box
     */
    public MoovBox() {
        // The box type is always the fixed four-character code moov.
        super("moov");
    }
}
