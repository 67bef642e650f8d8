/*
 * Lists three landmark modes: POINTS, FACE_A and FACE_B.
 */
package com.ads.sdk;

public enum LandmarkMode {
    POINTS,
    FACE_A,
    FACE_B,
}
