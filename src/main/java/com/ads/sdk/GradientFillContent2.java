/*
 * Draws a gradient-filled shape for a Lottie layer. Path contents collected in setContents are
 * merged into one path in the parent's coordinates, and that path is filled with a linear or
 * radial shader. Shaders are cached under a key built from the progress of the start-point,
 * end-point and color animations. Every animation is registered with the layer and reports changes
 * back here, which invalidates the drawable. The shared path is rebuilt by both draw and
 * getBounds.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the update listener for each of its own animations.
 */
public class GradientFillContent2 implements DrawableContent, Loader.ContentChangeListener, OaidApi {
   public final BaseLayer baseLayer;
   @NonNull
   public final String contentName;
   /**
    * Shaders are keyed by computeGradientHash, so frames with the same rounded progress reuse one
    * shader object.
    */
   public final LongSparseArray<LinearGradient> cachedLinearGradients = new LongSparseArray();
   public final LongSparseArray<RadialGradient> cachedRadialGradients = new LongSparseArray();
   public final Matrix matrix = new Matrix();
   public final Path path = new Path();
   /**
    * Flag 1 is Paint.ANTI_ALIAS_FLAG.
    */
   public final Paint paint = new Paint(1);
   public final RectF boundsRect = new RectF();
   public final List<PathContent> pathContents = new ArrayList();
   public final LottieDrawable lottieDrawable;
   public final GradientType gradientType;
   /**
    * Number of buckets the progress of each animation is rounded into when the cache key is built.
    */
   public final int cacheSteps;
   public final ValueAnimation2<PointF2, PointF2> gradientColorAnimation;
   public final ValueAnimation2<Integer, Integer> opacityAnimation;
   public final ValueAnimation2<PointF, PointF> startPointAnimation;
   public final ValueAnimation2<PointF, PointF> endPointAnimation;
   @Nullable
   public Loader<ColorFilter, ColorFilter> colorFilterAnimation;

   public GradientFillContent2(LottieDrawable drawable, BaseLayer layer, GradientFillModel model) {
      this.baseLayer = layer;
      this.contentName = model.getName();
      this.lottieDrawable = drawable;
      this.gradientType = model.getColor();
      this.path.setFillType(model.getFillType());
      // For example, a duration of 3200 gives 100 buckets; a duration under 32 gives 0, so every
      // key collapses to 17.
      this.cacheSteps = (int)(drawable.getComposition().getDuration() / 32.0F);
      this.gradientColorAnimation = model.getOpacity().createAnimation();
      // Each animation gets this object as listener and is added to the layer, so the layer
      // advances it and changes trigger a redraw.
      this.gradientColorAnimation.addUpdateListener(this);
      layer.addAnimation(this.gradientColorAnimation);
      this.opacityAnimation = model.getTransform().createAnimation();
      this.opacityAnimation.addUpdateListener(this);
      layer.addAnimation(this.opacityAnimation);
      this.startPointAnimation = model.getStartPoint().createAnimation();
      this.startPointAnimation.addUpdateListener(this);
      layer.addAnimation(this.startPointAnimation);
      this.endPointAnimation = model.getEndPoint().createAnimation();
      this.endPointAnimation.addUpdateListener(this);
      layer.addAnimation(this.endPointAnimation);
   }

   /**
    * Returns the cached shader for the current key, or builds one from the current points and
    * colors with CLAMP tiling and caches it.
    */
   public final LinearGradient getLinearGradient() {
      int hash = this.computeGradientHash();
      LinearGradient gradient = this.cachedLinearGradients.get((long)hash);
      if (gradient != null) {
         return gradient;
      } else {
         PointF startPoint = this.startPointAnimation.getValue();
         PointF endPoint = this.endPointAnimation.getValue();
         PointF2 gradientColor = this.gradientColorAnimation.getValue();
         gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, gradientColor.getColors(), gradientColor.getPositions(), Shader.TileMode.CLAMP);
         this.cachedLinearGradients.put((long)hash, gradient);
         return gradient;
      }
   }

   @Override
   public void onValueChanged() {
      this.lottieDrawable.invalidateSelf();
   }

   // Cache key built from the animation progress of the start point, end point and colors.
   public final int computeGradientHash() {
      int startRound = Math.round(this.startPointAnimation.getProgress() * (float)this.cacheSteps);
      int endRound = Math.round(this.endPointAnimation.getProgress() * (float)this.cacheSteps);
      int colorRound = Math.round(this.gradientColorAnimation.getProgress() * (float)this.cacheSteps);
      byte seed = 17;
      int hash = seed;
      if (startRound != 0) {
         hash = seed * 31 * startRound;
      }

      startRound = hash;
      if (endRound != 0) {
         startRound = hash * 31 * endRound;
      }

      hash = startRound;
      if (colorRound != 0) {
         hash = startRound * 31 * colorRound;
      }

      return hash;
   }

   public final RadialGradient getRadialGradient() {
      int hash = this.computeGradientHash();
      RadialGradient gradient = this.cachedRadialGradients.get((long)hash);
      if (gradient != null) {
         return gradient;
      } else {
         PointF startPoint = this.startPointAnimation.getValue();
         PointF endPoint = this.endPointAnimation.getValue();
         PointF2 gradientColor = this.gradientColorAnimation.getValue();
         // The start point is the center and the distance to the end point is the radius, so (0,0)
         // to (3,4) gives 5. The radius is floored at Float.MIN_VALUE because RadialGradient
         // rejects a radius of zero or less.
         gradient = new RadialGradient(startPoint.x, startPoint.y, Math.max((float)Math.hypot((double)(endPoint.x - startPoint.x), (double)(endPoint.y - startPoint.y)), Float.MIN_VALUE), gradientColor.getColors(), gradientColor.getPositions(), Shader.TileMode.CLAMP);
         this.cachedRadialGradients.put((long)hash, gradient);
         return gradient;
      }
   }

   @Override
   public String getName() {
      return this.contentName;
   }

   @Override
   public void setContents(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
      for(int index = 0; index < contentsAfter.size(); ++index) {
         DataItem content = contentsAfter.get(index);
         if (content instanceof PathContent) {
            this.pathContents.add((PathContent)content);
         }
      }

   }

   @Override
   public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
      LottieTrace.beginSection("GradientFillContent#draw");
      this.path.reset();

      for(int index = 0; index < this.pathContents.size(); ++index) {
         this.path.addPath(this.pathContents.get(index).getPath(), parentMatrix);
      }

      this.path.computeBounds(this.boundsRect, false);
      Shader shader;
      if (this.gradientType == GradientType.Linear) {
         shader = this.getLinearGradient();
      } else {
         shader = this.getRadialGradient();
      }

      // The shader's local matrix is set to the parent matrix so the gradient points follow the
      // same transform as the path.
      this.matrix.set(parentMatrix);
      shader.setLocalMatrix(this.matrix);
      this.paint.setShader(shader);
      if (this.colorFilterAnimation != null) {
         this.paint.setColorFilter(this.colorFilterAnimation.getValue());
      }

      // Combines the layer alpha with the 0–100 opacity, for example 255/255*50/100*255 = 127.5,
      // which truncates to 127; the result is then clamped to 0–255.
      alpha = (int)((float)alpha / 255.0F * (float)this.opacityAnimation.getValue().intValue() / 100.0F * 255.0F);
      this.paint.setAlpha(IntegerEvaluator.clamp(alpha, 0, 255));
      canvas.drawPath(this.path, this.paint);
      LottieTrace.endSection("GradientFillContent#draw");
   }

   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix) {
      this.path.reset();

      for(int index = 0; index < this.pathContents.size(); ++index) {
         this.path.addPath(this.pathContents.get(index).getPath(), parentMatrix);
      }

      this.path.computeBounds(outBounds, false);
      // One unit of padding on every side keeps the bounds from clipping the edge of the fill.
      outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
   }

   @Override
   public void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      // Key path matching is handed to IntegerEvaluator with this content as the target.
      IntegerEvaluator.addMatchingKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }

   @Override
   public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
      if (property == Constants.COLOR_FILTER) {
         if (callback == null) {
            this.colorFilterAnimation = null;
         } else {
            this.colorFilterAnimation = new StaticValueAnimation(callback);
            this.colorFilterAnimation.addUpdateListener(this);
            this.baseLayer.addAnimation(this.colorFilterAnimation);
         }
      }

   }
}
