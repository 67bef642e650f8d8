package com.ads.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A path's vertices (PathPointParser reads it); interpolateBetween sets it between two paths of
 * the same vertex count.
 */
public class ShapeData implements ShapePathData {
    public final List<CurveVertex> curves;
    public PointF initialPoint;
    public boolean closed;

    public ShapeData(PointF initialPoint, boolean closed, List<CurveVertex> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = new ArrayList<>(curves);
    }

    public ShapeData() {
        curves = new ArrayList<>();
    }

    @Override
    public PointF getInitialPoint() {
        return initialPoint;
    }

    @Override
    public List<CurveVertex> getCurves() {
        return curves;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    public void interpolateBetween(ShapeData shapeData1, ShapeData shapeData2, float percentage) {
        if (initialPoint == null) {
            initialPoint = new PointF();
        }
        closed = shapeData1.isClosed() || shapeData2.isClosed();
        int points = Math.min(shapeData1.getCurves().size(), shapeData2.getCurves().size());
        while (curves.size() < points) {
            curves.add(new CurveVertex());
        }
        while (curves.size() > points) {
            curves.remove(curves.size() - 1);
        }
        lerp(initialPoint, shapeData1.getInitialPoint(), shapeData2.getInitialPoint(), percentage);
        for (int i = 0; i < points; i++) {
            CurveVertex curve1 = shapeData1.getCurves().get(i);
            CurveVertex curve2 = shapeData2.getCurves().get(i);
            CurveVertex curve = curves.get(i);
            lerp(curve.controlPoint1, curve1.getControlPoint1(), curve2.getControlPoint1(), percentage);
            lerp(curve.controlPoint2, curve1.getControlPoint2(), curve2.getControlPoint2(), percentage);
            lerp(curve.vertex, curve1.getVertex(), curve2.getVertex(), percentage);
        }
    }

    public static void lerp(PointF out, PointF a, PointF b, float percentage) {
        out.set(IntegerEvaluator.lerp(a.x, b.x, percentage), IntegerEvaluator.lerp(a.y, b.y, percentage));
    }
}
