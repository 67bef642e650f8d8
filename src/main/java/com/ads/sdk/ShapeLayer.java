package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.Collections;

/**
 * A shape layer: its shapes drawn as one group.
 */
public class ShapeLayer extends BaseLayer {
    public final ContentGroup contentGroup;

    public ShapeLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        contentGroup = new ContentGroup(lottieDrawable, this, new ShapeGroupModel("__container", layerModel.getShapes()));
        contentGroup.attachNodes(Collections.<DataItem>emptyList(), Collections.<DataItem>emptyList());
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
        contentGroup.draw(canvas, parentMatrix, alpha);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        super.getBounds(outBounds, parentMatrix);
        contentGroup.getBounds(outBounds, boundsMatrix);
    }
}
