/*
 * Float keyframe animation whose loader is a FloatValueAnimation over its keyframes. The
 * no-argument constructor passes the single value 0f.
 */
package com.ads.sdk;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation<Float, Float> {
  public FloatKeyframeAnimation() {
    super(0f);
  }

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override public Loader<Float, Float> createAnimation() {
    return new FloatValueAnimation(keyframes);
  } // 返回的是 float value animation
}
