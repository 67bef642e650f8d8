/*
 * Holds point keyframes and builds their animation; the no-argument form uses one keyframe at the
 * origin.
 */
package com.ads.sdk;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class PointAnimatable implements KeyedFetcher<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public PointAnimatable() {
    this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0, 0)));
  }

  public PointAnimatable(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public ValueAnimation2<PointF, PointF> createLoader() {
    // Picks PointValueAnimation when the first keyframe is a hold, else StaticPointValue; an empty
    // list throws here.
    return keyframes.get(0).isHold() ?
        new PointValueAnimation(keyframes) :
        new StaticPointValue(keyframes);
  }
}
