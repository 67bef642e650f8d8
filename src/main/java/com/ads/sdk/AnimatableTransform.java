package com.ads.sdk;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.annotation.Nullable;

/**
 * The animated transform of a layer or group (a ShapeModel): anchor point, position, scale,
 * rotation (degrees) and opacity (percent). getMatrix gives the matrix at the current progress.
 */
public class AnimatableTransform {
    public final Matrix matrix = new Matrix();
    public final ValueAnimation2<?, PointF> anchorPoint;
    public final ValueAnimation2<?, PointF> position;
    public final ValueAnimation2<?, FloatSize> scale;
    public final ValueAnimation2<?, Float> rotation;
    public final ValueAnimation2<?, Integer> opacity;
    @Nullable
    public final ValueAnimation2<?, Float> startOpacity;
    @Nullable
    public final ValueAnimation2<?, Float> endOpacity;

    public AnimatableTransform(ShapeModel model) {
        anchorPoint = model.getPosition().createLoader();
        position = model.getSize().createLoader();
        scale = model.getCornerRadius().createAnimation();
        rotation = model.getOpacity().createAnimation();
        opacity = model.getRotation().createAnimation();
        startOpacity = model.getStartTrim() == null ? null : model.getStartTrim().createAnimation();
        endOpacity = model.getEndTrim() == null ? null : model.getEndTrim().createAnimation();
    }

    public ValueAnimation2<?, Integer> getOpacity() {
        return opacity;
    }

    /**
     * Registers the animations with the layer, which moves them with its progress.
     */
    public void addAnimation(ShapeContext layer) {
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(opacity);
        if (startOpacity != null) {
            layer.addAnimation(startOpacity);
        }
        if (endOpacity != null) {
            layer.addAnimation(endOpacity);
        }
    }

    public void addListener(ValueAnimation2.AnimationListener listener) {
        anchorPoint.addUpdateListener(listener);
        position.addUpdateListener(listener);
        scale.addUpdateListener(listener);
        rotation.addUpdateListener(listener);
        opacity.addUpdateListener(listener);
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
    }

    public void setProgress(float progress) {
        anchorPoint.setProgress(progress);
        position.setProgress(progress);
        scale.setProgress(progress);
        rotation.setProgress(progress);
        opacity.setProgress(progress);
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
    }

    /**
     * Translate to the position, rotate, scale, then move the anchor point to the origin.
     */
    public Matrix getMatrix() {
        matrix.reset();
        PointF positionValue = position.getValue();
        if (positionValue.x != 0 || positionValue.y != 0) {
            matrix.preTranslate(positionValue.x, positionValue.y);
        }
        float rotationValue = rotation.getValue();
        if (rotationValue != 0f) {
            matrix.preRotate(rotationValue);
        }
        FloatSize scaleValue = scale.getValue();
        if (scaleValue.getWidth() != 1f || scaleValue.getHeight() != 1f) {
            matrix.preScale(scaleValue.getWidth(), scaleValue.getHeight());
        }
        PointF anchorValue = anchorPoint.getValue();
        if (anchorValue.x != 0 || anchorValue.y != 0) {
            matrix.preTranslate(-anchorValue.x, -anchorValue.y);
        }
        return matrix;
    }

    /**
     * Properties, by the Constants keys: INT_ONE anchor, INT_TWO position, FLOAT_ONE rotation,
     * DEFAULT_HOLDER scale, INT_FOUR opacity.
     */
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        if (property == Constants.INT_ONE) {
            anchorPoint.setValueCallback((ValueCallback2<PointF>) callback);
        } else if (property == Constants.INT_TWO) {
            position.setValueCallback((ValueCallback2<PointF>) callback);
        } else if (property == Constants.FLOAT_ONE) {
            rotation.setValueCallback((ValueCallback2<Float>) callback);
        } else if (property == Constants.DEFAULT_HOLDER) {
            scale.setValueCallback((ValueCallback2<FloatSize>) callback);
        } else if (property == Constants.INT_FOUR) {
            opacity.setValueCallback((ValueCallback2<Integer>) callback);
        }
    }
}
