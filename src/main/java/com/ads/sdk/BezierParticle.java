package com.ads.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a particle along two chained quadratic Bezier curves: start to end in the first phase,
 * then end to bottom in the second.
 */
public class BezierParticle {

    public PointF startPoint;       // Start point
    public PointF endPoint;         // Middle point where the first stage ends
    public PointF bottomPoint;      // Final point

    public PointF controlPoint1;    // Random control point of the first stage
    public PointF controlPoint2;    // Random control point of the second stage

    public PointF position;    // Current coordinates
    public float startSize;         // Start size of the particle (px)
    public float currentSize;      // Current size
    public int maxAlpha;          // Maximum alpha of the particle
    public int alpha;       // Current transparency

    // Parameterized constructor, initialize the particle
    public BezierParticle(PointF startPoint, PointF endPoint,
                          PointF bottomPoint, float maxSize, float mWidth) {

        this.startSize = maxSize;       // Particle starts at the given size
        currentSize = maxSize;
        this.startPoint = startPoint;   // Start point
        this.endPoint = endPoint;       // Middle point
        this.bottomPoint = bottomPoint; // The last point

        // The two random control points shape the curves of both stages
        float ctrX1 = (float) (Math.random() * mWidth);
        // Picks a y between startPoint.y and endPoint.y so the first curve bends within that
        // vertical span. If endPoint sits above startPoint, the value falls between the two.
        float ctrY1 = startPoint.y - (float) (Math.random() * (startPoint.y - endPoint.y));
        float ctrX2 = (float) (Math.random() * mWidth);
        // Picks a y between endPoint.y and bottomPoint.y, bounding the second curve vertically in
        // the same way.
        float ctrY2 = endPoint.y - (float) (Math.random() * (endPoint.y - bottomPoint.y));

        controlPoint1 = new PointF(ctrX1, ctrY1);      // Control point 1
        controlPoint2 = new PointF(ctrX2, ctrY2);     // Control point 2

        position = new PointF();    // Current coordinates

        // Gives a value from 77 to 103 inclusive, because Math.random() stays below 1 and the cast
        // truncates.
        alpha = (int) (Math.random() * 27) + 77;        // Random transparency, set the reference value of 77
        // Both phases fade relative to this starting value.
        maxAlpha = alpha;      // Maximum Alpha
    }

    // Refresh particles. Percent is the current percentage of their journey
    public void update(float percent, boolean secondPhase) {

        List<PointF> points = new ArrayList<PointF>();    // Control point of the quadratic Bezier curve
        if (!secondPhase) {
            points.add(controlPoint1);        // Parabolic control point
            position.x = BezierEvaluator.getInstance().evaluateX(points, startPoint, endPoint, percent);
            position.y = BezierEvaluator.getInstance().evaluateY(points, startPoint, endPoint, percent);
            currentSize = startSize + startSize * percent / 2;  // Dynamically enlarge the size of the particle
            // Falls linearly to 30% of maxAlpha, e.g. 100 gives 30 at percent 1.
            alpha = (int) (maxAlpha - maxAlpha * (percent * 0.7)); // Transparency of the particle changes with the progress
        } else {
            // Shrinks from 1.5 × start to 0.5 × start, e.g. 10 px goes to 15 px and then to 5 px.
            currentSize = startSize + startSize / 2 - startSize * percent; // Shrink the particle
            points.add(controlPoint2);
            position.x = BezierEvaluator.getInstance().evaluateX(points, endPoint, bottomPoint, percent);
            position.y = BezierEvaluator.getInstance().evaluateY(points, endPoint, bottomPoint, percent);
            // Fades from 30% of maxAlpha down to 0 at percent 1.
            alpha = (int) (maxAlpha - (maxAlpha * 0.7 + maxAlpha * (percent * 0.3)));
        }
    }
}
