/*
 * Holds a shape layer's name, index and ShapeType without change. As a ContentFactory it builds a
 * PathShapeContent bound to the given LottieDrawable and context, passing itself in. The index is
 * only used in toString, which leaves out the shape.
 */
package com.ads.sdk;

import com.airbnb.lottie.LottieDrawable;

public class ShapePath implements ContentFactory {
    private final String name;
    private final ShapeType shape;
    private final int index;

    public ShapePath(String name, int index, ShapeType shape) {
        this.name = name;
        this.index = index;
        this.shape = shape;
    }

    public String getName() {
        return name;
    }

    public ShapeType getShape() {
        return shape;
    }

    @Override
    public String toString() {
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    @Override
    public DataItem createContent(LottieDrawable drawable, ShapeContext shapeContext) {
        return new PathShapeContent(drawable, shapeContext, this);
    }
}
