/*
 * Draws a stroke whose paint color comes from an animated color value taken from the layer model,
 * with an optional color filter supplied through a value callback. The constructor passes the
 * model's cap, join, miter, opacity, width and dash settings to the base drawable. It then
 * registers the color animation with this object as update listener and with the host layer. Each
 * draw reads the current animation values into the shared paint before delegating to the base
 * draw.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ColorLayer extends BaseDrawableContent {

    public final ValueAnimation2<Integer, Integer> colorAnimation;
    public final String layerName;
    public final BaseLayer animationsHost;
    @Nullable public ValueAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public ColorLayer(LottieDrawable lottieDrawable, BaseLayer layer, LayerModel layerModel) {
        super(lottieDrawable, layer, layerModel.getCapType().toPaintCap(), layerModel.getJoinType().toPaintJoin(),
            layerModel.getMiterLimit(), layerModel.getOpacity(), layerModel.getWidth(), layerModel.getLineDashPattern(),
            layerModel.getDashOffset());
        this.animationsHost = layer;
        this.layerName = layerModel.getName();
        this.colorAnimation = layerModel.getColor().createAnimation();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        this.paint.setColor(this.colorAnimation.getValue().intValue());

        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter(this.colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return this.layerName;
    }

    @Override public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        // Property keys are matched by reference with ==, so callers must pass the Constants
        // objects themselves; an equal but distinct key matches nothing.
        if (property == Constants.INT_TWO) {
            this.colorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == Constants.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation =
                    new StaticValueAnimation<>((ValueCallback2<ColorFilter>) callback);
                this.colorFilterAnimation.addUpdateListener(this);
                this.animationsHost.addAnimation(this.colorAnimation);
            }
        }
    }
}
