package com.ads.sdk;

/**
 * A content that paints (a fill or a stroke) the paths of its group.
 */
public interface DrawableContent extends Content {
}
