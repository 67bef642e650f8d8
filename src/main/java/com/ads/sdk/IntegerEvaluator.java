/*
 * Static helpers for interpolation, clamping, floor division and modulo, key path matching, and
 * turning shape data into an android Path.
 */
package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.FloatRange;

import java.util.List;

public class IntegerEvaluator {
    /**
     * Returns f when the fraction is 0 and f2 when it is 1. For example, lerp(10, 20, 0.25) gives
     * 12.5.
     */
    public static float lerp(float f, float f2, @FloatRange(from = 0.0d, to = 1.0d) float f3) {
        return f + (f3 * (f2 - f));
    }

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * Both floats are truncated toward zero before the modulo. For example, (-3.7, 2) becomes (-3,
     * 2), which gives 1.
     */
    public static int floorMod(float f, float f2) {
        return floorMod((int) f, (int) f2);
    }

    /**
     * The result takes the sign of the divisor. For example, floorMod(-7, 3) = -7 - 3 * (-3) = 2.
     * A zero divisor throws ArithmeticException.
     */
    public static int floorMod(int i, int i2) {
        return i - (i2 * floorDiv(i, i2));
    }

    /**
     * The final cast truncates. For example, lerp(0, 10, 0.55) gives 5.5, which becomes 5.
     */
    public static int lerp(int i, int i2, @FloatRange(from = 0.0d, to = 1.0d) float f) {
        return (int) (i + (f * (i2 - i)));
    }

    /**
     * When the lower bound is above the upper bound, the lower bound wins.
     */
    public static int clamp(int i, int i2, int i3) {
        return Math.max(i2, Math.min(i3, i));
    }

    /**
     * When the pattern matches this element's name at depth i, the partial path is extended with
     * that name, tied to the element and added to list.
     */
    public static void resolveKeyPath(ElementPath keyPath, int i, List<ElementPath> list, ElementPath keyPath2, OaidApi oaidApi) {
        if (keyPath.matches(oaidApi.getName(), i)) {
            list.add(keyPath2.addKey(oaidApi.getName()).withElement(oaidApi));
        }
    }

    public static void addMatchingKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath, OaidApi content) {
        if (keyPath.matchesName(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).keyPathWith(content));
        }
    }

    /**
     * Each curve becomes a straight line when its first control point equals the previous vertex
     * and its second equals the new vertex; otherwise it becomes a cubic Bezier.
     */
    public static void buildPath(ShapePathData shapeData, Path path) {
        path.reset();
        PointF initialPoint = shapeData.getInitialPoint();
        path.moveTo(initialPoint.x, initialPoint.y);
        PointF pointF = new PointF(initialPoint.x, initialPoint.y);
        for (int i = 0; i < shapeData.getCurves().size(); i++) {
            CurveVertex curveVertex = shapeData.getCurves().get(i);
            PointF controlPoint1 = curveVertex.getControlPoint1();
            PointF controlPoint2 = curveVertex.getControlPoint2();
            PointF vertex = curveVertex.getVertex();
            if (controlPoint1.equals(pointF) && controlPoint2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            }
            // Tracks the previous vertex so the next curve can be tested for straightness.
            pointF.set(vertex.x, vertex.y);
        }
        if (shapeData.isClosed()) {
            path.close();
        }
    }

    public static boolean isInRange(float f, float f2, float f3) {
        return f >= f2 && f <= f3;
    }

    public static double lerp(double d, double d2, @FloatRange(from = 0.0d, to = 1.0d) double d3) {
        return d + (d3 * (d2 - d));
    }

    /**
     * Java division truncates toward zero. When the signs differ and the division is not exact,
     * one is subtracted. For example, -7 / 3 = -2 becomes -3.
     */
    public static int floorDiv(int i, int i2) {
        int i3 = i / i2;
        return ((i ^ i2) < 0) && (i % i2 != 0) ? i3 - 1 : i3;
    }

    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

}
