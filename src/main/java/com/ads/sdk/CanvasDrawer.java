/*
 * Base for drawing steps that render onto a supplied canvas with a supplied paint.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CanvasDrawer {
    public abstract void draw(Canvas canvas, Paint paint);
}
