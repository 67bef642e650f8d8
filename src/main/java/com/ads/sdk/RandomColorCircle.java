/*
 * Drawable circle at a fixed position and radius. Its fill color is picked once at construction
 * from three lighter tints of the app's theme primary color, and each draw call paints it as a
 * solid circle.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

import com.qz.old.phone.bell.R;

import java.util.Random;

public class RandomColorCircle extends CanvasDrawer {

    public float x;
    public float y;
    public float radius;
    public int color;

    public RandomColorCircle(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;

        Random r = new Random();
        int primaryColor = ContextCompat.getColor(AppContext.getContext(), R.color.theme_primary);

        // Each tint composites semi-transparent white over the primary color at alpha 0x99, 0x66
        // and 0x33, so the first entry is the lightest.
        int[] colors = new int[]{
                ColorUtils.compositeColors(0x99FFFFFF, primaryColor),
                ColorUtils.compositeColors(0x66FFFFFF, primaryColor),
                ColorUtils.compositeColors(0x33FFFFFF, primaryColor)
        };
        color = colors[r.nextInt(3)];
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }
}
