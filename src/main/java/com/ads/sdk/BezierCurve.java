/*
 * Evaluates one coordinate of a Bezier curve at a given progress, using De Casteljau's recursion.
 * evaluateX and evaluateY first build one list with the start point, then the control points, then
 * the end point. They then recurse over that whole list, so the degree of the curve equals the
 * number of control points plus one.
 */
package com.ads.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class BezierCurve {

    /**
     * The shared instance is created when Holder is first loaded, which happens on the first
     * access such as getInstance.
     */
    public static class Holder {
        public static BezierCurve INSTANCE = new BezierCurve();
    }

    public static BezierCurve getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Example: start y 0, one control point with y 2 and end y 0 at progress 0.5. The two inner
     * steps give 0*0.5+2*0.5=1 and 2*0.5+0*0.5=1, so the result is 1.
     */
    public float evaluateY(List<PointF> controlPoints, PointF start, PointF end, float progress) {
        List<PointF> pointFs = withEndpoints(controlPoints, start, end);

        return deCasteljauY(pointFs, controlPoints.size() + 1, 0, progress);
    }

    public float evaluateX(List<PointF> controlPoints, PointF start, PointF end, float progress) {
        List<PointF> pointFs = withEndpoints(controlPoints, start, end);

        return deCasteljauX(pointFs, controlPoints.size() + 1, 0, progress);
    }

    /**
     * length counts the segments spanned from index. At 1 it interpolates two neighbouring points;
     * otherwise it blends the two sub-curves one degree lower. Shared sub-terms are recomputed, so
     * the number of calls grows as 2 to the power of the degree.
     */
    public final float deCasteljauY(List<PointF> points, int length, int index, float progress) {
        if (length == 1) {
            return points.get(index).y * (1 - progress) + points.get(index + 1).y * progress;
        } else {
            return deCasteljauY(points, length - 1, index, progress) * (1 - progress)
                    + deCasteljauY(points, length - 1, index + 1, progress) * progress;
        }
    }

    public final float deCasteljauX(List<PointF> points, int length, int index, float progress) {
        if (length == 1) {
            return points.get(index).x * (1 - progress) + points.get(index + 1).x * progress;
        } else {
            return deCasteljauX(points, length - 1, index, progress) * (1 - progress)
                    + deCasteljauX(points, length - 1, index + 1, progress) * progress;
        }
    }

    /**
     * Returns a new list. With no control points the curve is the straight line from start to end.
     */
    public final List<PointF> withEndpoints(List<PointF> controlPoints, PointF fixedPointF1, PointF fixedPointF2) {
        List<PointF> points = new ArrayList<>();
        points.add(fixedPointF1);
        points.addAll(controlPoints);
        points.add(fixedPointF2);

        return points;
    }

}
