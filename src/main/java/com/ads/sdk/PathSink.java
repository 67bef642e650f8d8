/*
 * A callback for path-building steps, each given as float coordinates.
 */
package com.ads.sdk;

public interface PathSink {

    void curveTo(float f, float f2, float f3);

    void lineTo(float f, float f2);

    void quadTo(float f, float f2, float f3, float f4);
}
