package com.ads.sdk;

import android.graphics.Path;

/**
 * A content that gives an outline (a rectangle, a path, a group of them) for fills and strokes.
 */
public interface PathContent extends DataItem {
    Path getPath();
}
