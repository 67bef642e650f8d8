package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.airbnb.lottie.LottieDrawable;

/**
 * A stroke painted with a linear or radial gradient (the "gs" item, ShapeData3).
 */
public class GradientFillContent extends BaseDrawableContent {
    public final String name;
    public final GradientType type;
    public final ValueAnimation2<?, PointF2> colorAnimation;
    public final ValueAnimation2<?, PointF> startPointAnimation;
    public final ValueAnimation2<?, PointF> endPointAnimation;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeData3 stroke) {
        super(lottieDrawable, layer, stroke.getLineCap().toPaintCap(), stroke.getLineJoin().toPaintJoin(),
                stroke.getMiterLimit(), stroke.getRotation(), stroke.getPosition(), stroke.getDashes(), stroke.getOffset());
        name = stroke.getName();
        type = stroke.getShape();
        colorAnimation = stroke.getStroke().createAnimation();
        startPointAnimation = stroke.getOpacity().createAnimation();
        endPointAnimation = stroke.getFill().createAnimation();
        layer.addAnimation(colorAnimation);
        layer.addAnimation(startPointAnimation);
        layer.addAnimation(endPointAnimation);
        colorAnimation.addUpdateListener(this);
        startPointAnimation.addUpdateListener(this);
        endPointAnimation.addUpdateListener(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        PointF start = startPointAnimation.getValue();
        PointF end = endPointAnimation.getValue();
        PointF2 colors = colorAnimation.getValue();
        Shader shader;
        if (type == GradientType.Linear) {
            shader = new LinearGradient(start.x, start.y, end.x, end.y, colors.getColors(), colors.getPositions(), Shader.TileMode.CLAMP);
        } else {
            float radius = (float) Math.hypot(end.x - start.x, end.y - start.y);
            shader = new RadialGradient(start.x, start.y, radius <= 0 ? 0.001f : radius, colors.getColors(), colors.getPositions(), Shader.TileMode.CLAMP);
        }
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
