package com.ads.sdk;

/**
 * How a gradient spreads: along a line or out from a centre.
 */
public enum GradientType {
    Linear,
    Radial
}
