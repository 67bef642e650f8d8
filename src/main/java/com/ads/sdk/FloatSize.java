/*
 * Immutable width and height pair in floats; toString gives "1.0x1.0" for the no-argument default
 * of 1 by 1.
 */
package com.ads.sdk;

public class FloatSize {
    public final float width;
    public final float height;
    public FloatSize() {
        this(1, 1);
    }
    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    public float getWidth() {
        return width;
    }
    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }
}
