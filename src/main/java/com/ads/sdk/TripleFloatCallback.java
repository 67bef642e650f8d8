/*
 * Receives a selected color as three floats h, s and l.
 */
package com.ads.sdk;

public interface TripleFloatCallback {
  void onColorSelected(float h, float s, float l);
}
