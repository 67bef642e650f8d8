package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

/**
 * The outline of a rectangle item: centred on its position, with rounded corners when it has a
 * corner radius (never more than half its shorter side).
 */
public class RectangleContent implements PathContent, ValueAnimation2.AnimationListener {
    public final LottieDrawable lottieDrawable;
    public final String name;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final ValueAnimation2<?, PointF> positionAnimation;
    public final ValueAnimation2<?, PointF> sizeAnimation;
    public final ValueAnimation2<?, Float> cornerRadiusAnimation;
    public boolean isPathValid;

    public RectangleContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShape rectShape) {
        this.lottieDrawable = lottieDrawable;
        name = rectShape.name;
        positionAnimation = rectShape.position == null ? new PointAnimatable().createLoader() : rectShape.position.createLoader();
        sizeAnimation = rectShape.size.createAnimation();
        cornerRadiusAnimation = rectShape.cornerRadius == null ? new FloatKeyframeAnimation().createAnimation() : rectShape.cornerRadius.createAnimation();
        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        cornerRadiusAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        isPathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void attachNodes(java.util.List<DataItem> contentsBefore, java.util.List<DataItem> contentsAfter) {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();
        PointF size = sizeAnimation.getValue();
        PointF position = positionAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = Math.min(cornerRadiusAnimation.getValue(), Math.min(halfWidth, halfHeight));
        rect.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
        if (radius > 0) {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        isPathValid = true;
        return path;
    }
}
