package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.List;

/**
 * A piece of a shape layer that draws itself. attachNodes hands it the contents before and after
 * it in its group (a fill paints the paths that come after it), which it sees as setContents.
 */
public interface Content extends DataItem {
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    void getBounds(RectF outBounds, Matrix parentMatrix);

    default void setContents(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
    }

    @Override
    default void attachNodes(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
        setContents(contentsBefore, contentsAfter);
    }
}
