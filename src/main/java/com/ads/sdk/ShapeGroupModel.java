package com.ads.sdk;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * A group of shape items ("gr"), drawn as a ContentGroup.
 */
public class ShapeGroupModel implements ContentModel {
    public final String name;
    public final List<ContentModel> items;

    public ShapeGroupModel(String name, List<ContentModel> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<ContentModel> getItems() {
        return items;
    }

    @Override
    public DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ContentGroup(drawable, layer, this);
    }

    @Override
    public String toString() {
        return "ShapeGroup{name='" + name + "' Shapes: " + items + '}';
    }
}
