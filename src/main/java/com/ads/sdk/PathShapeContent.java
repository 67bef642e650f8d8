package com.ads.sdk;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * The outline of a path item (ShapePath), animated between its keyframe shapes; a trim before it
 * in its group cuts it.
 */
public class PathShapeContent implements PathContent, ValueAnimation2.AnimationListener {
    public final LottieDrawable lottieDrawable;
    public final String name;
    public final Path path = new Path();
    public final ValueAnimation2<ShapeData, Path> shapeAnimation;
    public ShapeGroup trimPath;
    public boolean isPathValid;

    public PathShapeContent(LottieDrawable lottieDrawable, ShapeContext layer, ShapePath shape) {
        this.lottieDrawable = lottieDrawable;
        name = shape.getName();
        shapeAnimation = shape.getShape().createPathState();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        isPathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void attachNodes(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            if (contentsBefore.get(i) instanceof ShapeGroup) {
                trimPath = (ShapeGroup) contentsBefore.get(i);
                trimPath.addListener(this);
                break;
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();
        path.set(shapeAnimation.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);
        DrawUtils.applyTrimPath(path, trimPath);
        isPathValid = true;
        return path;
    }
}
