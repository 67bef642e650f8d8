package com.ads.sdk;

import com.airbnb.lottie.LottieDrawable;

/**
 * A shape item that makes its content for a ShapeContext (its layer).
 */
public interface ContentFactory extends ContentModel {
    DataItem createContent(LottieDrawable drawable, ShapeContext shapeContext);

    @Override
    default DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return createContent(drawable, layer);
    }
}
