/*
 * Places and shows a single dislike popup next to the view that opened it. showDislike opens the
 * popup through showPopup, which dismisses any popup still showing and keeps only a weak handle to
 * the new one. The popup's value listener then calls applyLayout, which hands off to
 * computeLayout. computeLayout measures the free space above and below the initiator within
 * vertical limits from the popup's Bounds, puts the popup on the roomier side, and shifts it when
 * its content does not fit. layoutPopup and layoutAnchored compute a similar offset from screen
 * coordinates without showing anything.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;

import java.lang.ref.WeakReference;

public class DislikeManager {

    public static DislikeManager instance;

    /**
     * Held weakly, so the manager does not by itself keep a popup reachable; get() may return null
     * once the popup has been collected.
     */
    public WeakReference<DislikeDialog> popupRef;

    public static DislikeManager getInstance() {
        if (instance == null) {

            instance = new DislikeManager();
        }
        return instance;
    }

    public void showDislike(Activity activity, final View view, final DPDislikeRelativeLayout.IL1Iii listener) {
        // The value listener lays out the popup each time it reports a value, casting that value
        // to ValueSource. The info supplies bounds from buildLayoutInfo and forwards reset to the
        // caller's listener when one was given.
        getInstance().showPopup(activity, view, new ValueSource.ValueListener() {
            @Override
            public void onValue(Object value) {
                DislikeManager.getInstance().applyLayout(view.getContext(), (ValueSource) value, view);
            }
        }, new DislikeDialog.DislikeInfo() {
            @Override
            public Bounds getBounds() {
                return layoutInfoOf(DislikeManager.this);
            }

            @Override
            public void reset() {
                if (listener != null){
                    listener.call();
                }
            }
        });
    }

    /**
     * show popup from view initiator, dismissing the one still showing
     *
     * @param activity activity
     * @param initiator view initiator
     * @param listener listener added to the dialog
     * @param info dislike info
     */
    public void showPopup(Activity activity, View initiator, ValueSource.ValueListener listener, DislikeDialog.DislikeInfo info) {
        // Dismisses the previous popup first, so at most one tracked popup is showing at a time.
        if (popupRef != null) {
            DislikeDialog popup = popupRef.get();
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
        DislikeDialog popup = new DislikeDialog(activity, info, initiator);
        popupRef = new WeakReference<>(popup);
        popup.addListener(listener);
        popup.show();
    }

    /**
     * 布局popup
     * */
    public void layoutPopup(Context context, ValueSource source, View initiator, boolean above, int gap){
        // Only DislikeDialog sources are laid out; both values of above reach layoutAnchored with
        // the same arguments, and the side is chosen there.
        if ( !(source instanceof DislikeDialog) ){
            return;
        }
        if (above){
            layoutAnchored(context,source,initiator,above,gap);
        }else {
            layoutAnchored(context, source, initiator, above, gap);
        }

    }

    /**
     * Works out only a vertical offset from screen coordinates and stores it in
     * PopupLayout.offsetY; it sets the side flags and setFromBottom but never shows the dialog,
     * and it returns early when any input, the info, its bounds or the layout is missing.
     */
    public void layoutAnchored(Context context, ValueSource source, View initiator, boolean above, int gap){
        if (source == null || initiator == null || context == null || !(source instanceof DislikeDialog)) {
            return;
        }
        DislikeDialog dlg = (DislikeDialog) source;
        DislikeDialog.DislikeInfo info = dlg.getDislikeInfo();
        if (info == null) {
            return;
        }
        DislikeDialog.DislikeInfo.Bounds bounds = info.getBounds();

        if (bounds == null) {
            return;
        }

        PopupLayout layout = dlg.getDislikeParams();
        if (layout == null) {
            return;
        }

        source.addListener(null);

        int[] location = new int[2];

        // w.r.t. screen
        initiator.getLocationOnScreen(location);

        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int screenHeight = ScreenUtils2.getScreenHeight(context);
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // status bar height is ignored from 5.0 on
            statusBarHeight = 0;
        }

        int centerOffsetX = (initiator.getWidth() + initiator.getPaddingLeft() - initiator.getPaddingRight()) / 2;
        int idealX = location[0] + centerOffsetX;

        idealX = idealX - (int) context.getResources().getDimension(R.dimen.ttdp_dislike_dialog_arrow_shift);

        int initiatorTopY = location[1];
        int initiatorBottomY = location[1] + initiator.getHeight();

        int top;
        int bottom;
        // When top and right are both positive, right is taken as the height below top; otherwise
        // left and bottom give the limits, clamped to the status bar and the screen. For example,
        // left 150 and bottom 1900 on a 2000 px screen with status bar 0 give top 150 and bottom
        // 1900.
        if (bounds.top > 0 && bounds.right > 0) {
            top = bounds.top;
            bottom = top + bounds.right;
        } else {
            top = Math.max(bounds.left, statusBarHeight);
            bottom = Math.min(screenHeight, bounds.bottom);
            if (top >= bottom) {
                // invalid then back up
                top = statusBarHeight;
                bottom = screenHeight;
            }
        }

        int topSpace = initiatorTopY - top;
        int bottomSpace = bottom - initiatorBottomY;
        int dialogGap = context.getResources().getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_tobar_space);
        int idealY;
        // Goes above only when there is at least as much room above and the layout is still in its
        // first pass (animate) or already above; otherwise it goes below.
        if (bottomSpace <= topSpace && (layout.animate || layout.arrowUp)) {
            // above the initiator
            dlg.setFromBottom(false);

            int arrowHeight = dlg.getTopArrowHeight() > 0 ? dlg.getTopArrowHeight() : dlg.getBottomArrowHeight();

            idealY = initiatorTopY - gap;
            int needed = gap + dialogGap;
            if (topSpace <= needed) {
                // 向下移动
                layout.clipped = false;
                // For example, topSpace 40 with gap 30 and dialogGap 20 needs 50, so the popup
                // moves down by 10 plus the arrow height.
                idealY += needed - topSpace + arrowHeight;
            }
            layout.arrowUp = true;
        } else {
            // below the initiator
            idealY = initiatorBottomY;

            int arrowHeight = dlg.getTopArrowHeight() > 0 ? dlg.getTopArrowHeight() : dlg.getBottomArrowHeight();

            int needed = gap + dialogGap;
            if (bottomSpace <= needed) {
                // 向上移动
                idealY -= needed - bottomSpace + arrowHeight;
                layout.clipped = false;
            }
            dlg.setFromBottom(true);
            layout.arrowUp = false;
        }

        layout.offsetY = idealY;
    }

    public static DislikeDialog.DislikeInfo.Bounds layoutInfoOf(DislikeManager manager)
    {
        return manager.buildLayoutInfo();
    }

    /**
     * Per-dialog layout state: animate starts true so the first computeLayout shows via showAt,
     * clipped is set when the content fits on its side, arrowUp marks placement above the
     * initiator, and offsetY keeps the last y.
     */
    public static class PopupLayout{
        public boolean animate = true;
        public boolean clipped;
        public boolean arrowUp;
        public int offsetY;
    }

    /**
     * 计算并布局
     * */
    public void computeLayout(Context context, DislikeDialog dlg, View initiator) {
        // Uses window coordinates and, unlike layoutAnchored, positions the arrows and shows the
        // dialog; nothing happens unless the inputs, info, bounds and layout are all present.
        if (dlg == null || initiator == null || context == null) {
            return;
        }
        DislikeDialog.DislikeInfo info = dlg.getDislikeInfo();
        if (info == null) {
            return;
        }
        DislikeDialog.DislikeInfo.Bounds bounds = info.getBounds();

        if (bounds == null) {
            return;
        }

        PopupLayout layoutParams = dlg.getDislikeParams();
        if (layoutParams == null) {
            return;
        }

        dlg.addListener((ValueSource.ValueListener) null);

        int[] location = new int[2];
        // get view location at window
        initiator.getLocationInWindow(location);

        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int screenHeight = ScreenUtils2.getScreenHeight(context);
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // status bar height is ignored from 5.0 on
            statusBarHeight = 0;
        }
        int centerOffsetX = (initiator.getWidth() + initiator.getPaddingLeft() - initiator.getPaddingRight()) / 2;
        // This is the distance from the screen's right edge to the initiator's horizontal center,
        // plus the arrow shift. A view at x 900 that is 100 wide, with no padding on a 1080 px
        // screen, gives 130 plus the shift.
        int idealX = screenWidth - (location[0] + centerOffsetX);
        idealX += (int) context.getResources().getDimension(R.dimen.ttdp_dislike_dialog_arrow_shift);

        int initiatorTopY = location[1];
        int initiatorBottomY = location[1] + initiator.getHeight();

        int top;
        int bottom;
        if (bounds.top > 0 && bounds.right > 0) {
            top = bounds.top;
            bottom = top + bounds.right;
        } else {
            top = Math.max(bounds.left, statusBarHeight);
            bottom = Math.min(screenHeight, bounds.bottom);
            if (top >= bottom) {
                // invalid then back up
                top = statusBarHeight;
                bottom = screenHeight;
            }
        }

        int topSpace = initiatorTopY - top;
        int bottomSpace = bottom - initiatorBottomY;
        int dialogGap = context.getResources().getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_tobar_space);
        int idealY;
        // Strictly more room below puts the popup below; a tie places it above.
        if (bottomSpace > topSpace) {
            dlg.setArrowVisible(true);

            // Below 5.0 the status bar height is subtracted; from 5.0 on it is already 0.
            idealY = initiatorBottomY - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 0
                    : statusBarHeight);

            dlg.setTopArrowPosition(idealX);

            int arrowHeight = dlg.getTopArrowHeight() > 0 ? dlg.getTopArrowHeight() : dlg.getBottomArrowHeight();
            if (bottomSpace > dlg.getContentHeight() + dialogGap) {
                layoutParams.clipped = true;
            } else {
                // 不够显示，向上移动
                dlg.hideArrows();
                // Moves up by the shortfall plus the arrow height: 300 px below for 400 px of
                // content and a 20 px gap, with a 10 px arrow, lifts it by 130.
                idealY -= dlg.getContentHeight() + dialogGap - bottomSpace + arrowHeight;
                layoutParams.clipped = false;
            }
            dlg.setFromBottom(true);
            layoutParams.arrowUp = false;
        } else {
            dlg.setBottomArrowPosition(idealX);
            dlg.setArrowVisible(false);
            dlg.setFromBottom(false);

            int height = dlg.getContentHeight();

            int arrowHeight = dlg.getTopArrowHeight() > 0 ? dlg.getTopArrowHeight() : dlg.getBottomArrowHeight();

            idealY = initiatorTopY - height - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 0
                    : statusBarHeight);

            if (topSpace > height + dialogGap) {
                layoutParams.clipped = true;
            } else {
                // 不够显示，向下移动
                layoutParams.clipped = false;
                dlg.hideArrows();
                idealY += height + dialogGap - topSpace + arrowHeight;
            }

            layoutParams.arrowUp = true;

        }
        dlg.adjustLayoutWidth();
        // The first pass shows with showAt. Later passes call showAtPosition with the previous
        // offsetY, which is still unchanged at this point, and only when the popup is above.
        if (layoutParams.animate) {
            dlg.showAt(0, idealY);
        } else if (layoutParams.arrowUp) {
            dlg.showAtPosition(0, idealY,layoutParams.offsetY);
        }
        layoutParams.offsetY = idealY;
        layoutParams.animate = false;
    }

    public void applyLayout(Context context, ValueSource source, View initiator) {
        if ( !(source instanceof DislikeDialog) ){
            return;
        }
        DislikeDialog dialog = (DislikeDialog) source;
        computeLayout(context, dialog, initiator);
    }


    /**
     * Derives vertical limits from the app context: left is the bar height plus the status bar
     * height, and bottom is the screen height minus the bar height. Top and right stay as the
     * Bounds constructor sets them.
     */
    public final DislikeDialog.DislikeInfo.Bounds buildLayoutInfo() {

        DislikeDialog.DislikeInfo.Bounds bounds = new DislikeDialog.DislikeInfo.Bounds();
        int dislike_border_line_height = AppContextProvider.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.ttdp_dislike_detail_default_bar_height);
        int screenHeight = ScreenUtils2.getScreenHeight(AppContextProvider.getAppContext());
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(AppContextProvider.getAppContext());
        bounds.left = dislike_border_line_height + statusBarHeight;
        bounds.bottom = screenHeight - dislike_border_line_height;
        return bounds;
    }


}
