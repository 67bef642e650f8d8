/*
 * Interface that receives a position, a size and a progress fraction.
 */
package com.ads.sdk;

public interface PositionSetter {
    void setPosition(float x, float y);

    void setSize(float w, float h);

    void setFraction(float progress);
}
