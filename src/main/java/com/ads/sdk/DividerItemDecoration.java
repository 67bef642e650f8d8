/*
 * Adds spacing between RecyclerView items and paints rectangles into that space. getItemOffsets
 * reserves dividerSize pixels: below each item (and also above position 0) for vertical lists, or
 * to the right of each item for horizontal ones. onDraw then fills a strip of the same size just
 * past each laid-out child with the shared paint. The size comes from dp through dpToPx at
 * construction, so the offsets and the drawn strips always use the same pixel value.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.qz.old.phone.bell.R;

/**
 * 简单的分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel thickness used for both offsets and drawing; the constructor always overwrites this
     * default.
     */
    public int dividerSize = 3;
    /**
     * 1 selects vertical layout and 0 horizontal; the constructor rejects any other value.
     */
    public int orientation = 1;
    public Context context;

    public Paint paint;

    public DividerItemDecoration(Context context, int orientation, int dividerWidth) {
        this.orientation = orientation;
        // 1为垂直，0为水平
        if(orientation != 1 && orientation != 0)
            throw new IllegalArgumentException("请传入正确的参数");
        this.context = context;
        // For example, with dividerWidth 1 at density 3, dpToPx gives (int)(3 + 0.5) = 3 pixels.
        dividerSize = dpToPx(context,dividerWidth);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color comes from the app's transparent color resource and is used for every strip.
        paint.setColor(context.getResources().getColor(R.color.transparent)); //分割线颜色
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * dp转换成px
     */
    public static int dpToPx(Context context, int dp) {
        // The density is read through the Activity's window manager, so the context must be an
        // Activity.
        DisplayMetrics displayMetrics = null;
        try {
            displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
        }catch (Exception e){
            // If the cast or lookup throws (for example, a non-Activity context), the dp value is
            // returned unchanged as pixels.
            return dp;
        }
        // Adding 0.5 before truncation rounds to the nearest pixel: 2dp at density 2.75 gives 5.5
        // + 0.5 = 6.
        return (int) ((dp * displayMetrics.density) + 0.5F);
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The strip spans the parent's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip starts below the child's bottom margin, which is where getItemOffsets
            // reserved the bottom gap.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // The strip spans the parent's height inside its top and bottom padding.
        final int bottom = parent.getMeasuredHeight()
                - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip begins after the child's right margin, inside the right offset reserved
            // for each item.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 设置Item之间的间隔
     *
     * @param outRect 边界
     * @param view    Item View
     * @param parent  RecyclerView
     * @param state   RecyclerView 状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == 1) {
            // Only adapter position 0 also gets a top gap, so the list starts with a gap as well
            // as having gaps between items.
            if(parent.getChildAdapterPosition(view) == 0){
                outRect.top = dividerSize;
                outRect.bottom = dividerSize;
            }else {
                outRect.bottom = dividerSize;
            }
        } else {
            // In horizontal mode, only a right gap is reserved; there is no leading gap before the
            // first item.
            outRect.right = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }



}
