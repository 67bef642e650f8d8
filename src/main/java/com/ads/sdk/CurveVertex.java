package com.ads.sdk;

import android.graphics.PointF;

/**
 * One cubic segment of a path: its two control points and the vertex it ends at.
 */
public class CurveVertex {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CurveVertex() {
        this(new PointF(), new PointF(), new PointF());
    }

    public CurveVertex(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public PointF getVertex() {
        return vertex;
    }
}
