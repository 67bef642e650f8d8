package com.ads.sdk;

import com.airbnb.lottie.LottieDrawable;

/**
 * A parsed item of a shape layer; toContent makes the content that draws it in a layer, or null
 * for items that only configure their group (such as the transform).
 */
public interface ContentModel {
    DataItem toContent(LottieDrawable drawable, BaseLayer layer);
}
