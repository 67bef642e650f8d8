package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the paths after it in its group with its colour and opacity. A fill without a colour or
 * opacity paints nothing.
 */
public class FillContent implements DrawableContent, ValueAnimation2.AnimationListener {
    public final LottieDrawable lottieDrawable;
    public final BaseLayer layer;
    public final String name;
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<PathContent> paths = new ArrayList<>();
    @Nullable
    public final ValueAnimation2<?, Integer> colorAnimation;
    @Nullable
    public final ValueAnimation2<?, Integer> opacityAnimation;
    @Nullable
    public ValueAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = fill.name;
        path.setFillType(fill.fillType);
        if (fill.color == null || fill.opacity == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }
        colorAnimation = fill.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
        opacityAnimation = fill.opacity.createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
        for (DataItem content : contentsAfter) {
            if (content instanceof PathContent) {
                paths.add((PathContent) content);
            }
        }
    }

    /**
     * The opacity (percent) scales the parent alpha: 50 under 255 gives 127.
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (colorAnimation == null || opacityAnimation == null) {
            return;
        }
        paint.setColor(colorAnimation.getValue());
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255f);
        paint.setAlpha(IntegerEvaluator.clamp(alpha, 0, 255));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        path.reset();
        for (PathContent content : paths) {
            path.addPath(content.getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        path.reset();
        for (PathContent content : paths) {
            path.addPath(content.getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }
}
