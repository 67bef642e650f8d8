package com.ads.sdk;

import android.graphics.PointF;

import java.util.List;

/**
 * A point on a Bezier curve from start to end through the given control points, at t in [0, 1]
 * (de Casteljau's construction), one coordinate at a time.
 */
public class BezierEvaluator {

    public static final BezierEvaluator instance = new BezierEvaluator();

    public static BezierEvaluator getInstance() {
        return instance;
    }

    public float evaluateX(List<PointF> controlPoints, PointF start, PointF end, float t) {
        float[] values = new float[controlPoints.size() + 2];
        values[0] = start.x;
        for (int i = 0; i < controlPoints.size(); i++) {
            values[i + 1] = controlPoints.get(i).x;
        }
        values[values.length - 1] = end.x;
        return evaluate(values, t);
    }

    public float evaluateY(List<PointF> controlPoints, PointF start, PointF end, float t) {
        float[] values = new float[controlPoints.size() + 2];
        values[0] = start.y;
        for (int i = 0; i < controlPoints.size(); i++) {
            values[i + 1] = controlPoints.get(i).y;
        }
        values[values.length - 1] = end.y;
        return evaluate(values, t);
    }

    public static float evaluate(float[] values, float t) {
        for (int n = values.length - 1; n > 0; n--) {
            for (int i = 0; i < n; i++) {
                values[i] = values[i] + (values[i + 1] - values[i]) * t;
            }
        }
        return values[0];
    }
}
