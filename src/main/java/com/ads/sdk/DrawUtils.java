/*
 * Static drawing helpers that build, measure and trim android Path objects, read a uniform scale
 * from a Matrix, cache the display density, hash four floats and compare version triples. The trim
 * routines share the static PathMeasure and the two scratch Paths, and getMatrixScale writes into
 * the shared matrixValues array, so these calls overwrite one another's intermediate values.
 * applyTrimPath turns a ShapeGroup's animated values into fractions and passes them to
 * applyTrimPathValues.
 */
package com.ads.sdk;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import java.io.Closeable;

public final class DrawUtils {

    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path scratchPath = new Path();
    public static final Path segmentPath = new Path();
    public static final float[] matrixValues = new float[4];

    public static final float SQRT_2 = (float) Math.sqrt(2);
    /**
     * -1 means the density has not been read yet; getDisplayDensity fills it in once.
     */
    public static float displayDensity = -1.0f;

    /**
     * @param startPoint       曲线的起点
     * @param endPoint         曲线的终点
     * @param controlPoint1    创建三次贝塞尔曲线使用的控制点1。
     * @param controlPoint2    创建三次贝塞尔曲线使用的控制点2。
     */
    public static Path createCubicPath(
            PointF startPoint, PointF endPoint, @Nullable PointF controlPoint1,
            @Nullable PointF controlPoint2) {
        //设置起始点
        Path glyphPath = new Path();
        glyphPath.moveTo(startPoint.x, startPoint.y);
        // A missing control point, or two zero-length ones, gives a straight segment.
        if (controlPoint1 == null || controlPoint2 == null
                || (controlPoint1.length() == 0 && controlPoint2.length() == 0)) {

            //设置从起点到终点的一条直线
            glyphPath.lineTo(endPoint.x, endPoint.y);
        } else {
            // Control points are offsets: the first from the start, the second from the end. Start
            // (0,0), end (10,0) and offsets (3,5) and (-3,5) give controls (3,5) and (7,5).
            float cp1x = startPoint.x + controlPoint1.x;
            float cp1y = startPoint.y + controlPoint1.y;
            float cp2x = endPoint.x + controlPoint2.x;
            float cp2y = endPoint.y + controlPoint2.y;
            glyphPath.cubicTo(cp1x, cp1y, cp2x, cp2y, endPoint.x, endPoint.y);
        }
        return glyphPath;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Runtime exceptions still propagate; only checked exceptions from close are
                // ignored.
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getMatrixScale(Matrix matrix) {
        matrixValues[0] = 0;
        matrixValues[1] = 0;
        // Maps a diagonal vector of length 2. The identity keeps length 2, halved to 1; a uniform
        // scale of 3 gives 6 / 2 = 3.
        matrixValues[2] = SQRT_2;
        matrixValues[3] = SQRT_2;
        matrix.mapPoints(matrixValues);
        float cos45dx = matrixValues[2] - matrixValues[0];
        float cos45dy = matrixValues[3] - matrixValues[1];
        return (float) Math.hypot(cos45dx, cos45dy) / 2f;
    }

    public static void applyTrimPath(Path path, @Nullable ShapeGroup trimPath) {
        if (trimPath == null) {
            return;
        }
        // Position and scale are percentages turned into 0..1 fractions, and rotation is degrees
        // turned into turns, so 50 becomes 0.5 and 180 becomes 0.5.
        applyTrimPathValues(path, trimPath.getPositionAnimation().getValue() / 100f,
                trimPath.getScaleAnimation().getValue() / 100f,
                trimPath.getRotationAnimation().getValue() / 360f);
    }

    /*
     * 修剪路径
     */
    public static void applyTrimPathValues(
            Path path, float position, float scale, float rotation) {
        LottieTrace.beginSection("applyTrimPathIfNeeded");
        pathMeasure.setPath(path, false);

        float length = pathMeasure.getLength();
        // Position 1 with scale 0 leaves the path untouched.
        if (position == 1.0f && scale == 0f) {
            LottieTrace.endSection("applyTrimPathIfNeeded");
            return;
        }
        // Paths shorter than 1 are left as they are. So is a range spanning the whole length,
        // where scale is within 0.01 of position + 1.
        if (length < 1f || Math.abs(scale - position - 1) < 0.01) {
            LottieTrace.endSection("applyTrimPathIfNeeded");
            return;
        }
        float start = length * position;
        float end = length * scale;
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);
        // Rotation shifts both ends along the path by that fraction of its length.
        float offset = rotation * length;
        newStart += offset;
        newEnd += offset;

        // When both ends lie past the path end, both are taken through floorMod against the
        // length.
        if (newStart >= length && newEnd >= length) {
            newStart = IntegerEvaluator.floorMod(newStart, length);
            newEnd = IntegerEvaluator.floorMod(newEnd, length);
        }

        if (newStart < 0) {
            newStart = IntegerEvaluator.floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = IntegerEvaluator.floorMod(newEnd, length);
        }
        // Equal ends mean an empty range, so the path is cleared.
        if (newStart == newEnd) {
            path.reset();
            LottieTrace.endSection("applyTrimPathIfNeeded");
            return;
        }
        // A start at or after the end means the range wraps; the negative start lets the branch
        // below append the tail.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        scratchPath.reset();

        pathMeasure.getSegment(newStart, newEnd, scratchPath, true);

        // Length 100, position 0.2, scale 0.9 and rotation 0.5 give 70..140. The first segment
        // runs from 70 to the path end, and this adds 0..40 from the start.
        if (newEnd > length) {
            segmentPath.reset();
            pathMeasure.getSegment(0, newEnd % length, segmentPath, true);
            scratchPath.addPath(segmentPath);
        } else if (newStart < 0) {
            segmentPath.reset();
            pathMeasure.getSegment(newStart + length, length, segmentPath, true);
            scratchPath.addPath(segmentPath);
        }

        // The result replaces the caller's path contents in place.
        path.set(scratchPath);
        LottieTrace.endSection("applyTrimPathIfNeeded");
    }

    public static float getDisplayDensity() {
        if (displayDensity == -1.0f) {
            displayDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        return displayDensity;
    }

    public static int hashFloats(float firstFloat, float secondFloat, float thirdFloat, float fourthFloat) {
        int hash = 17;
        // Zero components are skipped rather than zeroing the hash. Each other component
        // multiplies by 31 and by the value, truncated to int, so (1,0,0,0) gives 527.
        if (firstFloat != 0f) {
            hash = (int) (31 * hash * firstFloat);
        }
        if (secondFloat != 0f) {
            hash = (int) (31 * hash * secondFloat);
        }
        if (thirdFloat != 0f) {
            hash = (int) (31 * hash * thirdFloat);
        }
        if (fourthFloat != 0f) {
            hash = (int) (31 * hash * fourthFloat);
        }
        return hash;
    }

    public static boolean isGreaterOrEqual(int versionA, int minorA, int patchA, int versionB, int minorB, int patchB) {
        // Compares major, then minor, then patch. 2.1.0 against 2.0.9 returns true at the minor
        // step, and equal triples return true.
        if (versionA < versionB) {
            return false;
        }
        if (versionA > versionB) {
            return true;
        }
        if (minorA < minorB) {
            return false;
        }
        if (minorA > minorB) {
            return true;
        }
        return patchA >= patchB;
    }
}
