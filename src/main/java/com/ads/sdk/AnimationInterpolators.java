/*
 * Holds one shared fast-out-slow-in interpolator and an integer interpolation helper.
 */
package com.ads.sdk;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimationInterpolators {

	public static final Interpolator FAST_OUT_SLOW_IN;

	static {
		new LinearInterpolator();
		FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
		new FastOutLinearInInterpolator();
		new LinearOutSlowInInterpolator();
		new DecelerateInterpolator();
	}

	/**
	 * Rounds the scaled difference, so lerp(10, 20, 0.25f) gives 10 + round(2.5) = 13; a percent
	 * outside 0..1 extrapolates beyond start or end.
	 */
	public static int lerp(int start, int end, float percent) {
		return start + Math.round(percent * (end - start));
	}
}
