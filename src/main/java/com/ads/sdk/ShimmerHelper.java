/*
 * Drives a shimmer sweep on a view's paint by sliding a horizontal gradient (base color, then
 * reflection color, then base color) across the view as progress changes. The constructor reads
 * the reflection color from XML and creates the matrix. initialize builds the gradient and
 * notifies the listener on the first call only. setProgress stores the offset and invalidates the
 * view. updateShader then either shifts the gradient by twice the progress while animating, or
 * removes the shader when not.
 */
package com.ads.sdk;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.romainpiel.shimmer.R;

/**
 * 荧光扫描效果
 */

public class ShimmerHelper {

    public interface OnInvalidateListener{
        void onInvalidate(View view);
    }

    public LinearGradient gradient;
    public Matrix matrix;
    public boolean initialized;
    public boolean animating;

    public View view;
    public float progress;
    public Paint paint;
    public int baseColor;
    public int reflectionColor;

    public OnInvalidateListener listener;

    public ShimmerHelper(View view, Paint paint, AttributeSet attrs){
        this.view = view;
        this.paint = paint;
        readAttributes(attrs);
    }

    public int getReflectionColor() {
        return reflectionColor;
    }

    public float getProgress() {
        return progress;
    }

    public int getBaseColor() {
        return baseColor;
    }

    /**
     * Must run before updateShader is called while animating, because gradient stays null until
     * createGradient runs. Each later call rebuilds the gradient but does not notify the listener
     * again.
     */
    public void initialize() {
        createGradient();

        if (!initialized) {
            initialized = true;
            if (listener != null) listener.onInvalidate(view);
        }
    }

    public void updateShader(){
        if(animating){
            if(paint.getShader()==null){
                paint.setShader(gradient);
            }
            // The gradient spans x from -width to 0, so at progress 0 it lies left of the view.
            // With width 100 and progress 50 it shifts by 100 to cover 0..100, which puts the
            // reflection peak at x=50. CLAMP extends the base color past both ends.
            matrix.setTranslate(2 * progress, 0);
            gradient.setLocalMatrix(matrix);
        } else {
            paint.setShader(null);
        }

    }

    public final void createGradient(){
        // The width comes from the current layout; if it is 0, both end points sit at x=0.
        int width = view.getWidth();
        gradient = new LinearGradient(-width, 0, 0, 0,
                new int[]{baseColor, reflectionColor, baseColor},
                new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP);
        // The shader is installed even when not animating, and updateShader removes it in that
        // case.
        paint.setShader(gradient);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        view.invalidate();
    }

    public void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        // Before initialize, the color is only stored, and the gradient built by initialize picks
        // it up.
        if (initialized) createGradient();
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setListener(OnInvalidateListener listener) {
        this.listener = listener;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        if (initialized) createGradient();
    }

    public final void readAttributes(AttributeSet attrs) {

        reflectionColor = Color.WHITE;

        if (attrs != null) {
            TypedArray a;

            a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0);

            if (a != null) {

                try {
                    // baseColor is not read from attributes, so it keeps its int default until
                    // setBaseColor is called.
                    reflectionColor = a.getColor(R.styleable.ShimmerView_reflectionColor, Color.WHITE);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    // Recycling in finally releases the TypedArray even when getColor throws.
                    a.recycle();
                }
            }
        }

        // The matrix is created here, so it exists from construction on, before any call to
        // updateShader.
        matrix = new Matrix();
    }

}
