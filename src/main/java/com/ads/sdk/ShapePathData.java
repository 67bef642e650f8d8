package com.ads.sdk;

import android.graphics.PointF;

import java.util.List;

/**
 * A path as a start point and cubic segments (CurveVertex); IntegerEvaluator.buildPath draws it.
 */
public interface ShapePathData {
    PointF getInitialPoint();

    List<CurveVertex> getCurves();

    boolean isClosed();
}
