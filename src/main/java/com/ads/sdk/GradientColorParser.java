/*
 * Turns a flat list of JSON numbers into gradient stops: groups of four (position, red, green,
 * blue, channels in 0..1) become opaque colors, and any trailing (position, alpha) pairs are
 * interpolated into those colors' alpha. parse collects the numbers and builds the PointF2, then
 * addAlphaStops rewrites its color array in place through interpolateAlpha.
 */
package com.ads.sdk;

import android.graphics.Color;
import android.support.annotation.IntRange;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser<PointF2> {
    /**
     * -1 means the count is taken from the data; parse overwrites it on first use, so later parses
     * with the same instance reuse that count.
     */
    public int pointCount;

    public GradientColorParser(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public PointF2 parse(JsonReader reader, float scale) throws IOException {
        List<Float> array = new ArrayList<>();
        boolean inArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (inArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            array.add(Float.valueOf((float) reader.nextDouble()));
        }
        if (inArray) {
            reader.endArray();
        }
        if (this.pointCount == -1) {
            // For example, 10 values give 10 / 4 = 2 color stops, leaving 2 values for one alpha
            // pair.
            this.pointCount = array.size() / 4;
        }
        float[] positions = new float[this.pointCount];
        int[] colors = new int[this.pointCount];
        int r = 0;
        int g = 0;
        int b;
        // Each color stop takes four values: position, red, green, blue
        for (int i = 0; i < this.pointCount * 4; i++) {
            switch (i % 4) {
                case 0:
                    positions[i / 4] = array.get(i).floatValue();
                    break;
                case 1:
                    // Channels are scaled from 0..1 and truncated, so 0.5 becomes 127.
                    r = (int) (array.get(i).floatValue() * 255.0);
                    break;
                case 2:
                    g = (int) (array.get(i).floatValue() * 255.0);
                    break;
                case 3:
                    b = (int) (array.get(i).floatValue() * 255.0);
                    colors[i / 4] = Color.argb(255, r, g, b);
                    break;
                default:
                    break;
            }
        }
        PointF2 pointF2 = new PointF2(positions, colors);
        addAlphaStops(pointF2, array);
        return pointF2;
    }

    // Values after the color stops are (position, alpha) pairs
    public final void addAlphaStops(PointF2 pointF2, List<Float> array) {
        int alphaStartIndex = this.pointCount * 4;
        if (array.size() > alphaStartIndex) {
            int alphaStops = (array.size() - alphaStartIndex) / 2;
            double[] positions = new double[alphaStops];
            double[] alphas = new double[alphaStops];
            int j = 0;
            for (int i = alphaStartIndex; i < array.size(); i++) {
                // Parity uses the absolute index, which works because alphaStartIndex is a
                // multiple of four and therefore even.
                if (i % 2 == 0) {
                    positions[j] = array.get(i).floatValue();
                } else {
                    alphas[j] = array.get(i).floatValue();
                    j++;
                }
            }
            for (int i2 = 0; i2 < pointF2.getSize(); i2++) {
                int color = pointF2.getColors()[i2];
                pointF2.getColors()[i2] = Color.argb(interpolateAlpha(pointF2.getPositions()[i2], positions, alphas), Color.red(color), Color.green(color), Color.blue(color));
            }
        }
    }

    @IntRange(from = 0, to = 255)
    public final int interpolateAlpha(double position, double[] positions, double[] alphas) {
        for (int i = 1; i < positions.length; i++) {
            double lastPosition = positions[i - 1];
            double thisPosition = positions[i];
            // The first stop at or past the position closes the segment; with stops at 0 and 1 and
            // position 0.25, the fraction passed to lerp is 0.25, and the result is scaled to
            // 0..255.
            if (positions[i] >= position) {
                return (int) (IntegerEvaluator.lerp(alphas[i - 1], alphas[i], (position - lastPosition) / (thisPosition - lastPosition)) * 255.0);
            }
        }
        // Reached when the position lies beyond every stop or there is only one alpha stop; the
        // last alpha is used.
        return (int) (alphas[alphas.length - 1] * 255.0);
    }
}
