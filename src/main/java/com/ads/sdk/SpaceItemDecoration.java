package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel divider of the given colour between a list's rows, inset left and right.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final Paint paint = new Paint();
    public int left;
    public int right;

    public SpaceItemDecoration(int orientation) {
        this.orientation = orientation;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation != LinearLayoutManager.VERTICAL) {
            return;
        }
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            float y = child.getBottom();
            canvas.drawRect(parent.getPaddingLeft() + left, y - 1, parent.getWidth() - parent.getPaddingRight() - right, y, paint);
        }
    }
}
