/*
 * Describes a gradient fill in a Lottie animation: it holds a gradient type, a path fill type,
 * keyframe-based animation values, start and end point animators, and a name. The getters expose
 * these values unchanged, and toContent builds the drawable content object from this model.
 */
package com.ads.sdk;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

public class GradientFillModel implements ContentModel {

	public final GradientType color;
	public final Path.FillType fillType;
	public final PointKeyframeAnimation opacity;
	public final IntegerKeyframes transform;

	public final PointFAnimator startPoint;
	public final PointFAnimator endPoint;
	public final String name;

	public GradientFillModel(String name, GradientType color, Path.FillType fillType, PointKeyframeAnimation opacity,
			IntegerKeyframes transform, PointFAnimator startPoint,
			PointFAnimator endPoint, FloatKeyframeAnimation highlightLength, FloatKeyframeAnimation highlightAngle) {
		this.color = color;
		this.fillType = fillType;
		this.opacity = opacity;
		this.transform = transform;
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.name = name;
	}

	public PointKeyframeAnimation getOpacity() {
		return opacity;
	}

	public PointFAnimator getEndPoint() {
		return endPoint;
	}

	public Path.FillType getFillType() {
		return fillType;
	}

	public String getName() {
		return name;
	}

	public GradientType getColor() {
		return color;
	}

	public PointFAnimator getStartPoint() {
		return startPoint;
	}

	public IntegerKeyframes getTransform() {
		return transform;
	}

	@Override
	public Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
		// Each call makes a new GradientFillContent2 that receives this model together with the
		// drawable and the layer.
		return new GradientFillContent2(lottieDrawable, layer, this);
	}
}
