package com.ads.sdk;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

/**
 * A solid fill ("fl"): colour and opacity (percent) painted over the paths after it in its group.
 */
public class ShapeFill implements ContentModel {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final IntegerKeyframeAnimation2 color;
    public final IntegerKeyframes opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, IntegerKeyframeAnimation2 color,
                     IntegerKeyframes opacity) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Override
    public DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return new FillContent(drawable, layer, this);
    }
}
