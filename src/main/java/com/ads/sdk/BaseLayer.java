package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer that draws its model: setProgress moves the layer's animations (its transform's and its
 * contents'), draw applies its parents' and its own transform and opacity and hands the result to
 * drawLayer. A layer outside its in/out frames draws nothing.
 */
public abstract class BaseLayer implements Content, ShapeContext, ValueAnimation2.AnimationListener {
    public final LottieDrawable lottieDrawable;
    public final Layer layerModel;
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final AnimatableTransform transform;
    public final List<ValueAnimation2<?, ?>> animations = new ArrayList<>();
    @Nullable
    public BaseLayer parentLayer;
    public boolean visible = true;

    public BaseLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
        transform = layerModel.getTransform().toAnimation();
        transform.addListener(this);
    }

    /**
     * The layer for a model: shape layers draw their shapes, image layers their bitmap; null,
     * solid, text and precomp layers are not drawn (they still move their children).
     */
    public static BaseLayer forModel(Layer layerModel, LottieDrawable drawable) {
        switch (layerModel.getLayerType()) {
            case SHAPE:
                return new ShapeLayer(drawable, layerModel);
            case IMAGE:
                return new ImageLayer(drawable, layerModel);
            default:
                return new TransparentLottieLayer(drawable, layerModel);
        }
    }

    /**
     * One layer per model of the composition, each with its parent layer set.
     */
    public static List<BaseLayer> forComposition(LottieComposition composition, LottieDrawable drawable) {
        List<BaseLayer> layers = new ArrayList<>();
        for (Layer layer : composition.getLayers()) {
            layers.add(forModel(layer, drawable));
        }
        for (BaseLayer layer : layers) {
            for (BaseLayer candidate : layers) {
                if (candidate.layerModel.getId() == layer.layerModel.getParentId()) {
                    layer.parentLayer = candidate;
                }
            }
        }
        return layers;
    }

    @Override
    public void addAnimation(@Nullable ValueAnimation2<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return layerModel.getName();
    }

    /**
     * progress is that of the composition (0..1); a time stretch slows the layer's own animations.
     */
    public void setProgress(float progress) {
        LottieComposition composition = layerModel.composition;
        float frame = composition.getStartFrame() + progress * composition.getDurationFrames();
        visible = layerModel.isVisibleAt(frame);
        transform.setProgress(progress);
        if (layerModel.timeStretch != 0 && layerModel.timeStretch != 1) {
            progress /= layerModel.timeStretch;
        }
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!visible) {
            return;
        }
        matrix.set(parentMatrix);
        concatParentTransforms(matrix, parentLayer);
        matrix.preConcat(transform.getMatrix());
        int alpha = (int) (parentAlpha / 255f * transform.getOpacity().getValue() / 100f * 255f);
        drawLayer(canvas, matrix, IntegerEvaluator.clamp(alpha, 0, 255));
    }

    /**
     * The parents' transforms, outermost first, without a list made for every frame.
     */
    public static void concatParentTransforms(Matrix matrix, @Nullable BaseLayer parent) {
        if (parent == null) {
            return;
        }
        concatParentTransforms(matrix, parent.parentLayer);
        matrix.preConcat(parent.transform.getMatrix());
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha);

    /**
     * Subclasses add what they cover; boundsMatrix is the layer's matrix for them to map with.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());
    }

    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        transform.addValueCallback(property, callback);
    }
}
