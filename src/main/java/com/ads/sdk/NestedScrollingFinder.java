/*
 * Finds the first visible view that implements NestedScrollingChild under a root view. It first
 * looks up the view tagged with the factual_scroll_view string, then falls back to a depth-first
 * search. The search stops at the first match by throwing NestedViewFoundException, which
 * findNestedScrollView catches to recover the view. A view counts as visible only if it is VISIBLE
 * and has an on-screen rectangle, which must be at least half its parent's width when it has a
 * ViewGroup parent.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.NestedScrollingChild;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class NestedScrollingFinder {
    /**
     * 查找可见的嵌套滚动View
     *
     * @param context  上下文
     * @param rootView 根View
     * @return 找到的View，没有则为null
     */
    public static View findNestedScrollView(Context context, View rootView) {
        //优先查找根View下带有指定tag的View
        View nestedScollChild = rootView.findViewWithTag(context.getString(com.qz.old.phone.bell.R.string.factual_scroll_view));
        // A tagged view that is off-screen or too narrow is ignored, and the full search runs
        // instead.
        if (nestedScollChild != null && isVisibleOnScreen(nestedScollChild)) {
            return nestedScollChild;
        }
        //没有带tag的View，遍历查找
        try {
            // traverse returns normally only when nothing matched, which leads to the null result
            // below.
            traverse(rootView);
        } catch (NestedViewFoundException exception) {
            exception.printStackTrace();
            return exception.getView();
        }
        return null;
    }

    /**
     * Checks the view itself, then its children in index order, recursing into each child that is
     * not a match. Throwing unwinds the whole recursion on the first hit.
     */
    public static void traverse(View view) throws NestedViewFoundException {
        if (view instanceof NestedScrollingChild && isVisibleOnScreen(view)) {
            throw new NestedViewFoundException(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            View child;
            for (int i = 0; i < count; i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NestedScrollingChild && isVisibleOnScreen(child)) {
                    throw new NestedViewFoundException(child);
                } else {
                    traverse(child);
                }
            }
        }
    }

    /**
     * It extends Throwable only to carry the found view out of the recursion.
     */
    public static class NestedViewFoundException extends Throwable {
        public View view;

        public NestedViewFoundException(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * 判断View是否在屏幕中
     *
     * @param view View
     * @return 是否在屏幕中
     */
    public static boolean isVisibleOnScreen(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewParent parent = view.getParent();
        // Parent width is the reference for the half-width rule.
        if (parent != null && parent instanceof ViewGroup) {
            int width = ((ViewGroup) parent).getWidth();
            Rect rect = new Rect();
            boolean visibility = view.getGlobalVisibleRect(rect);
            // Half the parent's width uses integer division: a 1080-pixel parent needs at least
            // 540 visible pixels, and 1081 also needs 540.
            return visibility && (rect.width() >= width / 2);
        } else {
            // With no ViewGroup parent, any visible on-screen area is enough.
            Rect rect = new Rect();
            return view.getGlobalVisibleRect(rect);
        }
    }
}
