/*
 * Maps animation progress through a cubic Bézier curve from (0,0) to (1,1) with two caller-given
 * control points. getInterpolation inverts the x polynomial by Newton's method to get the curve
 * parameter t, then evaluates the y polynomial at that t. The coefficient points are shared
 * scratch state: sampleCurveX rewrites the x coefficients and sampleCurveDerivativeX only reads
 * them, so the derivative is valid only after a sampleCurveX call.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    public PointF coefficientA = new PointF();
    public PointF coefficientB = new PointF();
    public PointF coefficientC = new PointF();

    public PointF controlPoint1;
    public PointF controlPoint2;

    public BezierInterpolator(double v, double v1, double v2, double v3) {
        this((float) v,(float) v1, (float) v2, (float) v3);
    }

    public BezierInterpolator(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    /**
     * Only x is range-checked; control y values may lie outside [0, 1], which lets the output
     * overshoot.
     */
    public BezierInterpolator(PointF start, PointF end) throws IllegalArgumentException {
        if (start.x < 0 || start.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (end.x < 0 || end.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        controlPoint1 = start;
        controlPoint2 = end;
    }

    public final float sampleCurveX(float t) {
        // For control x values 0.25 and 0.25 this gives c = 0.75, b = -0.75 and a = 1, so x(0.5) =
        // 0.5 × (0.75 + 0.5 × (-0.75 + 0.5)) = 0.3125.
        coefficientC.x = 3 * controlPoint1.x;
        coefficientB.x = 3 * (controlPoint2.x - controlPoint1.x) - coefficientC.x;
        coefficientA.x = 1 - coefficientC.x - coefficientB.x;
        return t * (coefficientC.x + t * (coefficientB.x + t * coefficientA.x));
    }

    public float sampleCurveY(float t) {
        coefficientC.y = 3 * controlPoint1.y;
        coefficientB.y = 3 * (controlPoint2.y - controlPoint1.y) - coefficientC.y;
        coefficientA.y = 1 - coefficientC.y - coefficientB.y;
        return t * (coefficientC.y + t * (coefficientB.y + t * coefficientA.y));
    }

    public final float sampleCurveDerivativeX(float t) {
        return coefficientC.x + (2 * coefficientB.x + 3 * coefficientA.x * t) * t;
    }

    // Newton's method: finds t for which the curve's x equals the given x
    public float solveCurveX(float x) {
        // The input x is the first guess for t. At most 13 steps run, stopping once x(t) is within
        // 0.001 of x, and the last t is returned even if it has not converged.
        float t2 = x;
        float x2;
        float d2;
        int i;

        final double epsilon = 0.001;

        final int maxIterations = 14;

        for (i = 1; i < maxIterations; i++) {
            x2 = sampleCurveX(t2) - x;
            if (Math.abs(x2) < epsilon) {
                break;
            }
            d2 = sampleCurveDerivativeX(t2);

            t2 -= x2/d2;
        }

        return t2;
    }

    @Override
    public float getInterpolation(float input) {
        return sampleCurveY(solveCurveX(input));
    }
}
