/*
 * A rounded rectangle filled with one color picked at construction from three tints of the app's
 * primary theme color. Drawing reuses the Paint that the caller passes in.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

import com.qz.old.phone.bell.R;

import java.util.Random;

public class RandomColorRoundRect extends CanvasDrawer {

    public float x;
    public float y;
    public float width;
    public float height;
    public int color;

    public RandomColorRoundRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        Random random = new Random();
        int themeColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.theme_primary);
        // compositeColors lays translucent white over the theme color, so a higher alpha (0x33,
        // 0x66, 0x99) gives a lighter tint.
        int lightColor = ColorUtils.compositeColors(0x33FFFFFF, themeColor);
        int mediumColor = ColorUtils.compositeColors(0x66FFFFFF, themeColor);
        int[] colors = new int[]{
                ColorUtils.compositeColors(0x99FFFFFF, themeColor),
                mediumColor,
                lightColor
        };
        // The color is picked uniformly from the three tints, so each has one-in-three odds.
        color = colors[random.nextInt(colors.length)];
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // This sets the color and fill style on the caller's Paint, and later users of that Paint
        // inherit both settings.
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), 8f, 8f, paint);
    }

}
