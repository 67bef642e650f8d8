/*
 * Draws, measures and outlines a group of shape items under one optional animated transform. The
 * constructor builds each child item from its model and takes the first ShapeModel as the group
 * transform. It subscribes to that transform so any value change invalidates the drawable, and it
 * then lets any ItemProcessor children rewrite the item list. draw, getBounds and getPath walk the
 * children from last to first, each under the group matrix. The matrix, path and rect fields are
 * shared scratch objects that every one of these calls overwrites.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements Content, PathContent, ValueAnimation2.AnimationListener, OaidSource {
    public final LottieDrawable drawable;
    public final List<DataItem> contents;
    public final String name;
    @Nullable
    public AnimatableTransform transform;
    /**
     * Scratch matrix reused by draw, getBounds, getPath and getTransformMatrix. A matrix returned
     * or filled by one of these calls is overwritten by the next.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();
    @Nullable
    public List<PathContent> pathContents;

    public ContentGroup(LottieDrawable drawable, BaseLayer layer, ShapeGroupModel group) {
        this(drawable, layer, group.getName(), createContents(drawable, layer, group.getItems()), findTransform(group.getItems()));
    }

    /**
     * Calls toContent on each model and drops every null result. The returned list can therefore
     * be shorter than the input, and its indexes need not match the model indexes.
     */
    public static List<DataItem> createContents(LottieDrawable drawable, BaseLayer layer, List<ContentModel> list) {
        List<DataItem> contents = new ArrayList<>(list.size());

        DataItem content;
        for (int i = 0; i < list.size(); ++i) {
            content = list.get(i).toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }

        return contents;
    }

    /**
     * Returns the first ShapeModel in the list, or null when there is none. The five-argument
     * constructor turns this model into the group transform.
     */
    @Nullable
    public static ShapeModel findTransform(List<ContentModel> contents) {
        for (int i = 0; i < contents.size(); ++i) {
            ContentModel content = contents.get(i);
            if (content instanceof ShapeModel) {
                return (ShapeModel) content;
            }
        }

        return null;
    }

    /**
     * The transform registers this listener in the constructor, so each animated transform change
     * asks the drawable to redraw.
     */
    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    /**
     * Visits the children from last to first. Child i receives two lists: first, the caller's
     * contentsBefore plus the siblings already visited, in visiting order; second, its lower-index
     * siblings. With children c0, c1 and c2: c2 gets (before) and [c0, c1], c1 gets (before, c2)
     * and [c0], and c0 gets (before, c2, c1) and [].
     */
    @Override
    public void attachNodes(List<DataItem> contentsBefore, List<DataItem> contentsAfter) {
        List<DataItem> content = new ArrayList<>(contentsBefore.size() + this.contents.size());
        content.addAll(contentsBefore);

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            DataItem content1 = this.contents.get(i);
            content1.attachNodes(content, this.contents.subList(0, i));
            content.add(content1);
        }

    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // The group transform is pre-concatenated, so it acts in the group's local space before
        // the parent matrix maps the result outward.
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
            // Opacity is a 0–100 percentage and scales parentAlpha, which runs 0–255; the division
            // by 255 and multiplication by 255 cancel out. For example, opacity 50 with
            // parentAlpha 200 gives 50/100 × 200 = 100, truncated to an int.
            int opacity = (int) ((float) this.transform.getOpacity().getValue().intValue() / 100.0F * (float) parentAlpha / 255.0F * 255.0F);
            parentAlpha = opacity;
        }

        // Children are painted from last to first, so the first item in the list ends up on top.
        // Children that are not Content are skipped.
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Object content = this.contents.get(i);
            if (content instanceof Content) {
                ((Content) content).draw(canvas, this.matrix, parentAlpha);
            }
        }

    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }

        // The rect is cleared before the children write into it. outBounds itself is not cleared,
        // so a non-empty rect passed in by the caller takes part in the union.
        this.rect.set(0.0F, 0.0F, 0.0F, 0.0F);

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            DataItem content = this.contents.get(i);
            if (content instanceof Content) {
                ((Content) content).getBounds(this.rect, this.matrix);
                // An empty outBounds is replaced rather than merged. This keeps a zero-area rect
                // at the origin from stretching the union toward (0,0).
                if (outBounds.isEmpty()) {
                    outBounds.set(this.rect);
                } else {
                    outBounds.set(Math.min(outBounds.left, this.rect.left), Math.min(outBounds.top, this.rect.top), Math.max(outBounds.right, this.rect.right), Math.max(outBounds.bottom, this.rect.bottom));
                }
            }
        }

    }

    /**
     * Goes on only when the key path fully resolves to this group's name at the current depth. A
     * matching name adds a resolved key path that points at this group.
     */
    @Override
    public void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        if (keyPath.fullyResolvesTo(this.getName(), depth)) {
            // The root container adds no key of its own
            if (!"__container".equals(this.getName())) {
                currentPartialKeyPath = currentPartialKeyPath.addKey(this.getName());
                if (keyPath.matchesName(this.getName(), depth)) {
                    accumulator.add(currentPartialKeyPath.keyPathWith(this));
                }
            }

            // Children are resolved at the depth advanced by skipCount, with the extended partial
            // path. Only children that implement OaidSource take part.
            if (keyPath.hasFurtherKeys(this.getName(), depth)) {
                int newDepth = depth + keyPath.skipCount(this.getName(), depth);

                for (int i = 0; i < this.contents.size(); ++i) {
                    DataItem content = this.contents.get(i);
                    if (content instanceof OaidSource) {
                        ((OaidSource) content).resolve(keyPath, newDepth, accumulator, currentPartialKeyPath);
                    }
                }
            }

        }
    }

    /**
     * Callbacks go to the transform only. Without a transform, the call does nothing.
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        if (this.transform != null) {
            this.transform.addValueCallback(property, callback);
        }

    }

    /**
     * Without a transform, this returns the shared scratch matrix reset to identity. A later draw,
     * getBounds or getPath overwrites it, so a caller that keeps it should copy it.
     */
    public Matrix getTransformMatrix() {
        if (this.transform != null) {
            return this.transform.getMatrix();
        } else {
            this.matrix.reset();
            return this.matrix;
        }
    }

    /**
     * Filters the PathContent children on the first call and caches the result. Later changes to
     * contents are not reflected.
     */
    public List<PathContent> getPathContents() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList<>();

            for (int i = 0; i < this.contents.size(); ++i) {
                DataItem content = this.contents.get(i);
                if (content instanceof PathContent) {
                    this.pathContents.add((PathContent) content);
                }
            }
        }

        return this.pathContents;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // Unlike draw, no parent matrix is used here: child paths are added under the group
        // transform alone, or identity without one. The returned Path is the shared field, and
        // every call resets it.
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getMatrix());
        }

        this.path.reset();

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            DataItem content = this.contents.get(i);
            if (content instanceof PathContent) {
                this.path.addPath(((PathContent) content).getPath(), this.matrix);
            }
        }

        return this.path;
    }

    /**
     * When a transform model is given, its animation is added to the layer and this group listens
     * for its changes.
     */
    public ContentGroup(LottieDrawable drawable, BaseLayer layer, String name, List<DataItem> contents, @Nullable ShapeModel transform) {
        this.name = name;
        this.drawable = drawable;
        this.contents = contents;
        if (transform != null) {
            this.transform = transform.toAnimation();
            this.transform.addAnimation(layer);
            this.transform.addListener(this);
        }

        List<ItemProcessor> processors = new ArrayList<>();

        // Processors are collected by descending index and then run by descending list index, so
        // they run in ascending item order. Each one gets an iterator positioned after the last
        // item of the whole contents list.
        for (int i = contents.size() - 1; i >= 0; --i) {
            DataItem content = contents.get(i);
            if (content instanceof ItemProcessor) {
                processors.add((ItemProcessor) content);
            }
        }

        for (int i = processors.size() - 1; i >= 0; --i) {
            processors.get(i).process(contents.listIterator(contents.size()));
        }

    }
}
