package com.ads.sdk;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * One layer of a composition as parsed: its kind, id and parent, transform, shapes (for a shape
 * layer), solid size and colour, image id, and the frames it shows between.
 */
public class Layer {

    public enum LayerType {
        PRE_COMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }

    public final LottieComposition composition;
    public final String layerName;
    public final long layerId;
    public final LayerType layerType;
    public final long parentId;
    @Nullable
    public final String refId;
    public final List<ContentModel> shapes;
    public final ShapeModel transform;
    public final int solidWidth;
    public final int solidHeight;
    public final int solidColor;
    public final float timeStretch;
    public final float startFrame;
    public final float inFrame;
    public final float outFrame;

    public Layer(LottieComposition composition, String layerName, long layerId, LayerType layerType, long parentId,
                 @Nullable String refId, List<ContentModel> shapes, ShapeModel transform, int solidWidth, int solidHeight,
                 int solidColor, float timeStretch, float startFrame, float inFrame, float outFrame) {
        this.composition = composition;
        this.layerName = layerName;
        this.layerId = layerId;
        this.layerType = layerType;
        this.parentId = parentId;
        this.refId = refId;
        this.shapes = shapes;
        this.transform = transform;
        this.solidWidth = solidWidth;
        this.solidHeight = solidHeight;
        this.solidColor = solidColor;
        this.timeStretch = timeStretch;
        this.startFrame = startFrame;
        this.inFrame = inFrame;
        this.outFrame = outFrame;
    }

    public String getName() {
        return layerName;
    }

    public long getId() {
        return layerId;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    public long getParentId() {
        return parentId;
    }

    @Nullable
    public String getRefId() {
        return refId;
    }

    public List<ContentModel> getShapes() {
        return shapes;
    }

    public ShapeModel getTransform() {
        return transform;
    }

    /**
     * Whether the layer shows at this frame of the composition: from its in frame up to (not
     * including) its out frame.
     */
    public boolean isVisibleAt(float frame) {
        return frame >= inFrame && frame < outFrame;
    }

    @Override
    public String toString() {
        return toString("");
    }

    /**
     * The layer's name, its parents' names, and its shapes, each line under the prefix.
     */
    public String toString(String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(layerName).append('\n');
        Layer parent = composition.layerMap == null ? null : composition.layerForId(parentId);
        if (parent != null) {
            sb.append("\t\tParents: ").append(parent.getName());
            parent = composition.layerForId(parent.getParentId());
            while (parent != null) {
                sb.append("->").append(parent.getName());
                parent = composition.layerForId(parent.getParentId());
            }
            sb.append(prefix).append('\n');
        }
        if (solidWidth != 0 && solidHeight != 0) {
            sb.append(prefix).append("\tBackground: ").append(String.format("%dx%d %X\n", solidWidth, solidHeight, solidColor));
        }
        if (!shapes.isEmpty()) {
            sb.append(prefix).append("\tShapes:\n");
            for (Object shape : shapes) {
                sb.append(prefix).append("\t\t").append(shape).append('\n');
            }
        }
        return sb.toString();
    }
}
