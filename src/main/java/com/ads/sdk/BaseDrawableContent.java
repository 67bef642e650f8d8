package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A stroke over the paths that come after it in its group: width and opacity animated, line ends,
 * joins and dashes as given. Subclasses set the paint's colour or shader before drawing.
 */
public abstract class BaseDrawableContent implements DrawableContent, ValueAnimation2.AnimationListener {
    public final LottieDrawable lottieDrawable;
    public final BaseLayer layer;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final List<PathContent> pathContents = new ArrayList<>();
    public final ValueAnimation2<?, Integer> opacityAnimation;
    public final ValueAnimation2<?, Float> widthAnimation;
    public final List<ValueAnimation2<?, Float>> dashPatternAnimations = new ArrayList<>();
    @Nullable
    public final ValueAnimation2<?, Float> dashPatternOffsetAnimation;
    public final float[] dashPatternValues;
    @Nullable
    public ShapeGroup trimPath;

    public BaseDrawableContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                               float miterLimit, IntegerKeyframes opacity, FloatKeyframeAnimation width,
                               List<FloatKeyframeAnimation> dashPattern, @Nullable FloatKeyframeAnimation offset) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity == null ? new IntegerKeyframes().createAnimation() : opacity.createAnimation();
        widthAnimation = width == null ? new FloatKeyframeAnimation().createAnimation() : width.createAnimation();
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        if (dashPattern != null) {
            for (FloatKeyframeAnimation dash : dashPattern) {
                dashPatternAnimations.add(dash.createAnimation());
            }
        }
        dashPatternValues = new float[dashPatternAnimations.size()];

        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        opacityAnimation.addUpdateListener(this);
        widthAnimation.addUpdateListener(this);
        for (ValueAnimation2<?, Float> dash : dashPatternAnimations) {
            layer.addAnimation(dash);
            dash.addUpdateListener(this);
        }
        if (dashPatternOffsetAnimation != null) {
            layer.addAnimation(dashPatternOffsetAnimation);
            dashPatternOffsetAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    /**
     * Strokes the paths after this content; a trim before it in the group cuts them.
     */
    @Override
    public void setContents(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            if (contentsBefore.get(i) instanceof ShapeGroup) {
                trimPath = (ShapeGroup) contentsBefore.get(i);
                break;
            }
        }
        for (DataItem content : contentsAfter) {
            if (content instanceof PathContent) {
                pathContents.add((PathContent) content);
            }
        }
    }

    /**
     * Opacity (percent) scales the parent alpha; the width is scaled as the matrix scales.
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255f);
        paint.setAlpha(IntegerEvaluator.clamp(alpha, 0, 255));
        paint.setStrokeWidth(widthAnimation.getValue() * DrawUtils.getMatrixScale(parentMatrix));
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(parentMatrix);
        buildPath(parentMatrix);
        canvas.drawPath(path, paint);
    }

    public final void buildPath(Matrix parentMatrix) {
        path.reset();
        for (PathContent content : pathContents) {
            path.addPath(content.getPath(), parentMatrix);
        }
        DrawUtils.applyTrimPath(path, trimPath);
    }

    public final void applyDashPattern(Matrix parentMatrix) {
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = DrawUtils.getMatrixScale(parentMatrix);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            // Zero-length dashes or gaps are drawn as the smallest visible length.
            dashPatternValues[i] = Math.max(0.1f, dashPatternAnimations.get(i).getValue()) * scale;
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        buildPath(parentMatrix);
        path.computeBounds(rect, false);
        float halfWidth = widthAnimation.getValue() / 2f;
        outBounds.set(rect.left - halfWidth, rect.top - halfWidth, rect.right + halfWidth, rect.bottom + halfWidth);
        // One pixel more on each side for anti-aliasing.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    /**
     * Opacity and width take callbacks here; subclasses add their own properties.
     */
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        if (property == Constants.INT_FOUR) {
            opacityAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == Constants.FLOAT_ONE) {
            widthAnimation.setValueCallback((ValueCallback2<Float>) callback);
        }
    }
}
