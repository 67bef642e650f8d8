package com.ads.sdk;

/**
 * A gradient's colour stops: positions (0..1) and their colours.
 */
public class PointF2 {
    public final float[] positions;
    public final int[] colors;

    public PointF2(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public float[] getPositions() {
        return positions;
    }

    public int[] getColors() {
        return colors;
    }

    public int getSize() {
        return colors.length;
    }

    /**
     * Sets each stop between the stops of two gradients with the same number of stops.
     */
    public void lerp(PointF2 gc1, PointF2 gc2, float progress) {
        if (gc1.colors.length != gc2.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + gc1.colors.length + " vs " + gc2.colors.length + ")");
        }
        for (int i = 0; i < gc1.colors.length; i++) {
            positions[i] = IntegerEvaluator.lerp(gc1.positions[i], gc2.positions[i], progress);
            colors[i] = ColorMath.blendColors(progress, gc1.colors[i], gc2.colors[i]);
        }
    }
}
