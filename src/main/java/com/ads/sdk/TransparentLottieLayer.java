/*
 * A Lottie layer that takes up no space and draws nothing. The base class computes its bounds,
 * which are then zeroed, and drawLayer is left empty.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

public class TransparentLottieLayer extends BaseLayer {

    public TransparentLottieLayer(LottieDrawable drawable, Layer layerModel) {
        super(drawable, layerModel);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        super.getBounds(outBounds, parentMatrix);
        outBounds.set(0f, 0f, 0f, 0f);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {

    }
}
