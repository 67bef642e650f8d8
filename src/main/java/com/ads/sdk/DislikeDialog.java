/*
 * A full-screen, translucent, dimmed dialog that shows a dislike panel (contentView) holding a
 * page flipper, with a top and a bottom arrow pointing at an anchor view. The constructor inflates
 * the layout, looks up the arrows and the flipper, builds the main page and registers itself as
 * the flipper's listener. The caller then positions the panel with showAt or showAtPosition and
 * places the arrows. When a page is selected, animateToPage asks DislikeManager to lay the popup
 * out again for the new height and animates the height and position between the two layouts. show
 * and dismiss add and remove the dialog in WeakRefRegistry.
 */
package com.ads.sdk;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeDialogLinear;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DPNewDPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DPPageFlipper;

public class DislikeDialog extends ActivityDialog implements ValueSource, FlipController.Listener {
    /**
     * Changed only through setWindowFocused, which records a new value and returns early when the
     * value is unchanged.
     */
    public boolean windowFocused = false;
    /**
     * Set by onPageRecycled. animateToPage uses it as the page whose height the animation starts
     * from.
     */
    public int currentPage = 0;
    public FlipController flipController;
    /**
     * Indexed by the same page numbers the flipper passes to getPage and getPageView.
     */
    public AdViewProvider[] pages;
    public DPPageFlipper pageFlipper;
    public ValueSource.ValueListener listener;
    public InfoHolder infoHolder;
    public DislikeInfo dislikeInfo;
    public View anchorView;
    public Resources resources;
    public ImageView topArrow;
    public ImageView bottomArrow;
    public DPDislikeDialogLinear dialogLayout;
    public DPNewDPDislikeRelativeLayout contentView;
    public WindowManager.LayoutParams layoutParams;
    /**
     * animateToPage reads arrowUp, clipped and offsetY both before and after
     * DislikeManager.layoutPopup, so it can compare the two layouts.
     */
    public DislikeManager.PopupLayout dislikeParams;
    /**
     * Selects the direction of the reveal animation in startClipAnimation.
     */
    public boolean fromBottom;
    /**
     * Passed unchanged to DislikeManager.layoutPopup in animateToPage.
     */
    public boolean showAbove;

    public DislikeDialog(Activity activity, DislikeInfo infos, View anchor) {
        super(activity, R.style.ttdp_dislike_dialog_style);
        // On Lollipop and later, the status bar is made translucent so the full-screen window can
        // draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dislikeInfo = infos;
        anchorView = anchor;
        infoHolder = new InfoHolder(infos);
        resources = AppContextProvider.getAppContext().getResources();

        // The layout is inflated without a parent, so it has no layout params until setContentView
        // attaches it. showAt casts those params and therefore depends on the constructor having
        // finished.
        dialogLayout = (DPDislikeDialogLinear) ((LayoutInflater) AppContextProvider.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ttdp_dislike_dialog_layout, null);
        contentView = (DPNewDPDislikeRelativeLayout) dialogLayout.findViewById(R.id.content_view);

        // Must run after contentView is looked up, because initViews returns early when
        // contentView is null and leaves the arrows and the flipper null.
        initViews();
        dialogLayout.setListenerView(contentView);
        // When the layout's listener fires, the dialog is cancelled, which goes through dismiss
        // and so also unregisters it.
        dialogLayout.setListener(new DPDislikeDialogLinear.IL1Iii() {
            @Override
            public void a() {
                DislikeDialog.this.cancel();
            }
        });

        dislikeParams = new DislikeManager.PopupLayout();
        setContentView(dialogLayout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        layoutParams = window.getAttributes();
        // The window fills the screen from the top-right corner with zero offsets and no window
        // animation style. Any entrance effect comes from startClipAnimation, called in showAt.
        // The dim of 0.3 darkens what lies behind.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1.0f;
        layoutParams.windowAnimations = 0;
        layoutParams.dimAmount = 0.3f;
        window.setAttributes(layoutParams);
        // Content callbacks are routed to onCallback, which does nothing here.
        contentView.setCallback(new DPDislikeRelativeLayout.IL1Iii() {
            @Override
            public void call() {
                DislikeDialog.this.onCallback();
            }
        });
    }

    /**
     * Static accessors for the panel and the flipper. The height animator in animateToPage uses
     * getPageFlipper.
     */
    public static DPNewDPDislikeRelativeLayout getContentView(DislikeDialog dialog) {
        return dialog.contentView;
    }

    public static DPPageFlipper getPageFlipper(DislikeDialog dialog) {
        return dialog.pageFlipper;
    }

    public void onCallback() {
    }

    /**
     * The listener added through addListener is notified with this dialog on every focus change,
     * whatever the value of hasFocus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (listener != null) {
            listener.onValue(this);
        }
        setWindowFocused(windowFocused);
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    /**
     * Looks up both arrows and the flipper, hands the flipper to contentView, and then builds the
     * pages.
     */
    public final void initViews() {
        if (contentView == null) {
            return;
        }
        topArrow = (ImageView) contentView.findViewById(R.id.top_arrow);
        pageFlipper = (DPPageFlipper) contentView.findViewById(R.id.main_layout);
        bottomArrow = (ImageView) contentView.findViewById(R.id.bottom_arrow);
        contentView.IL1Iii(pageFlipper);
        initPages();
    }

    /**
     * The flipper itself serves as the FlipController. Slot 0 gets the main page, built from the
     * shared InfoHolder, before this dialog is attached as the flipper's listener.
     */
    public final void initPages() {
        flipController = pageFlipper;
        pages = new AdViewProvider[3];
        pages[0] = new DislikeMainPage(pageFlipper, this, infoHolder);
        flipController.attachListener(1, this, true);
    }

    @Override
    public void addListener(ValueSource.ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for an empty or missing array and for any index outside 0 to length-1. For
     * example, with three slots, page 3 gives null.
     */
    public final AdViewProvider getPage(int page) {
        if (pages != null && pages.length > 0 && page < pages.length && page >= 0) {
            return pages[page];
        }
        return null;
    }

    @Override
    public void onPageMoved(int page, int perc, int pixeloffset) {
    }

    /**
     * Clip drawing is switched off before the height animation, and nothing happens for a page
     * that has no provider.
     */
    @Override
    public void onPageSelected(int page) {
        AdViewProvider nextPage = getPage(page);
        if (nextPage != null) {
            contentView.setClipAnimationEnable(false);
            animateToPage(page);
        }
    }

    /**
     * Records the index so that the next animateToPage starts from that page's height.
     */
    @Override
    public void onPageRecycled(int index) {
        currentPage = index;
    }

    /**
     * Supplies the flipper with the view of the given page, or null when getPage has no provider
     * for it.
     */
    @Override
    public View getPageView(int page) {
        AdViewProvider adViewProvider = getPage(page);
        return adViewProvider != null ? adViewProvider.getAdView() : null;
    }

    /**
     * Cancelling goes through dismiss, so both paths unregister the dialog and drop its activity
     * reference.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * After the window is dismissed, the dialog is removed from WeakRefRegistry and the inherited
     * activity reference is cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WeakRefRegistry.getInstance().remove(this);
        activity = null;
    }

    /**
     * The dialog is added to WeakRefRegistry only after super.show returns.
     */
    @Override
    public void show() {
        super.show();
        WeakRefRegistry.getInstance().add(this);
    }

    //根据手机屏幕宽度调整整体宽度，
    // 规则为 屏幕宽 > 最大宽 + 靠边的padding * 2
    public void adjustLayoutWidth() {
        // For example, with a maximum width of 300 px and an outside padding of 16 px (32 px on
        // both sides), a 400 px screen is wider than 332. The flipper then gets a fixed width of
        // 300 and aligns right. On a 320 px screen it aligns to both edges and matches the
        // parent's width.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) pageFlipper.getLayoutParams();
        int dialogMaxWith = resources.getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_max_width);
        int padding = resources
                .getDimensionPixelSize(R.dimen.ttdp_dislike_list_item_horizontal_outside_padding) * 2;
        //根据屏幕宽设置宽度
        if (ScreenUtils2.getScreenWidth(AppContextProvider.getAppContext())
                > dialogMaxWith + padding) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.width = dialogMaxWith;
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        pageFlipper.setLayoutParams(layoutParams);
    }

    /**
     * Exactly one arrow is visible after this call: the top arrow when the argument is true,
     * otherwise the bottom one. A layout is then requested, since a visibility change alters the
     * panel's height.
     */
    public void setArrowVisible(boolean isTopArrowVisible) {
        ScreenUtils2.setVisibilityIfChanged(topArrow, isTopArrowVisible ? View.VISIBLE : View.GONE);
        ScreenUtils2.setVisibilityIfChanged(bottomArrow,
                isTopArrowVisible ? View.GONE : View.VISIBLE);
        contentView.requestLayout();
    }

    /**
     * animateToPage calls this when the popup was clipped before re-layout and is not clipped
     * after it.
     */
    public void hideArrows() {
        topArrow.setVisibility(View.GONE);
        bottomArrow.setVisibility(View.GONE);
    }

    // 获取列表的高度
    public int getContentHeight() {
        // This is the measured height, so it is 0 before the first measure pass.
        return contentView.getMeasuredHeight();
    }

    // 获取contentview右边的margin
    public int getContentRightMargin() {
        return ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).rightMargin;
    }

    // 获取顶部箭头的高度
    public int getTopArrowHeight() {
        return topArrow.getHeight();
    }

    // 获取底部箭头的高度
    public int getBottomArrowHeight() {
        return bottomArrow.getHeight();
    }

    // 调整上方箭头位置
    public void setTopArrowPosition(int centerX) {
        // centerX is measured so that the arrow's right margin becomes centerX minus half the
        // arrow's width minus the panel's right margin. For example, centerX 100, an arrow width
        // of 20 and a panel margin of 12 give a margin of 78.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) topArrow.getLayoutParams();
        // 尚未布局，需要先测量获取宽度
        if (topArrow.getWidth() == 0) {
            topArrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            layoutParams.rightMargin = centerX
                    - topArrow.getMeasuredWidth() / 2
                    - getContentRightMargin();
        } else {
            // 已布局，直接通过getWidth获取
            layoutParams.rightMargin = centerX
                    - topArrow.getWidth() / 2
                    - getContentRightMargin();
        }
        //边界判断，箭头左右两端不能超出content
        int radius = AppContextProvider.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_radius);
        // Any margin below the corner radius is replaced by half the radius. For example, with a
        // radius of 16, a margin of 10 becomes 8.
        if (layoutParams.rightMargin < radius) {
            layoutParams.rightMargin = radius / 2;
        }
        topArrow.setLayoutParams(layoutParams);
    }

    // 调整底部箭头位置
    public void setBottomArrowPosition(int centerX) {
        // Mirrors setTopArrowPosition for the bottom arrow, including the measure pass before
        // layout and the same clamp against the corner radius.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) bottomArrow.getLayoutParams();
        if (bottomArrow.getWidth() == 0) {
            bottomArrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            layoutParams.rightMargin = centerX
                    - bottomArrow.getMeasuredWidth() / 2
                    - getContentRightMargin();
        } else {
            layoutParams.rightMargin = centerX
                    - bottomArrow.getWidth() / 2
                    - getContentRightMargin();
        }
        int radius = AppContextProvider.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_radius);
        if (layoutParams.rightMargin < radius) {
            layoutParams.rightMargin = radius / 2;
        }
        bottomArrow.setLayoutParams(layoutParams);
    }

    public void setWindowFocused(boolean nowFocused) {
        if (windowFocused == nowFocused) {
            return;
        }
        windowFocused = nowFocused;
    }

    /**
     * The immediate flag is not used. The dialog is dismissed in either case.
     */
    public void onDismissRequested(boolean immediate) {
        dismiss();
    }

    // 展示dislike
    public void showAt(int x, int y) {
        // The panel is placed at (x, y), offset by the margins of both the root layout and the
        // panel. For example, x = 50 with a root left margin of 0 and a panel left margin of 10
        // puts the panel at 60.
        ViewGroup.MarginLayoutParams dialogLayoutParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams contentViewLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        contentView.setX(x + dialogLayoutParams.leftMargin + contentViewLayoutParams.leftMargin);
        contentView.setY(y + dialogLayoutParams.topMargin + contentViewLayoutParams.topMargin);
        show();
        // Runs after show. If the panel has not been measured yet, startClipAnimation returns
        // false and no reveal animation plays.
        startClipAnimation(true, null);
    }

    public void showAtPosition(int x, int y, int centerX) {
        // Places the panel exactly as showAt does, but shows it without starting the reveal
        // animation.
        ViewGroup.MarginLayoutParams dialogLayoutParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams contentViewLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        contentView.setX(x + dialogLayoutParams.leftMargin + contentViewLayoutParams.leftMargin);
        contentView.setY(y + dialogLayoutParams.topMargin + contentViewLayoutParams.topMargin);
        show();
    }

    public boolean isContentMeasured() {
        // True only when both the measured width and the measured height are above 0.
        if (contentView.getMeasuredWidth() <= 0 || contentView.getMeasuredHeight() <= 0) {
            return false;
        }
        return true;
    }

    public void setContentPosition(float x, float y) {
        contentView.setX(x);
        contentView.setY(y);
    }

    public void setFromBottom(boolean fromBottom) {
        this.fromBottom = fromBottom;
    }

    /**
     * Returns false, without enabling clipping, while the panel is unmeasured. When isShow is
     * false, it only enables clipping and returns true. Otherwise, fromBottom chooses between
     * animating the clip from 0 up to the height or from the height down to 0. Either animation
     * lasts 300 ms and uses a curve that starts fast and settles slowly.
     */
    public final boolean startClipAnimation(boolean isShow, Animation.AnimationListener listener) {
        if (!isContentMeasured()) {
            return false;
        }
        contentView.setClipAnimationEnable(true);
        int contentViewHeight = contentView.getMeasuredHeight();
        if (!isShow) {
            return true;
        }
        if (fromBottom) {
            ValueAnimator clipAnimator = ValueAnimator.ofInt(0, contentViewHeight).setDuration(300);
            contentView.setFromBottomToTop(false);
            clipAnimator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));
            clipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (int) animation.getAnimatedValue();
                    // Each frame sets the clip, then invalidates and requests layout, so the new
                    // clip is both drawn and laid out.
                    contentView.setDrawingClip(h);
                    contentView.invalidate();
                    contentView.requestLayout();
                }
            });
            clipAnimator.start();
        } else {
            ValueAnimator clipAnimator = ValueAnimator.ofInt(contentViewHeight, 0).setDuration(300);
            contentView.setFromBottomToTop(true);
            clipAnimator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));
            clipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (int) animation.getAnimatedValue();
                    contentView.setDrawingClip(h);
                    contentView.invalidate();
                    contentView.requestLayout();
                }
            });
            clipAnimator.start();
        }
        return true;
    }

    public DislikeManager.PopupLayout getDislikeParams() {
        return dislikeParams;
    }

    public final void animateToPage(int goal) {
        // arrowUp is read before layoutPopup runs, so the scroll direction follows the layout in
        // place when the animation starts.
        boolean shouldScroll = dislikeParams.arrowUp;
        float startX = contentView.getX();
        float startY = contentView.getY();
        int startHeight = flipController.getPageHeight(currentPage);
        int contentViewHeight = flipController.getPageHeight(goal);
        boolean startClipped = dislikeParams.clipped;
        int startOffsetY = dislikeParams.offsetY;
        // This is the panel height once the page is swapped. For example, a current page of 200, a
        // goal page of 320 and a panel of 260 give 320 - 200 + 260 = 380, which is passed to
        // layoutPopup.
        int endHeight = contentViewHeight - startHeight + getContentHeight();
        DislikeManager.getInstance().layoutPopup(
                AppContextProvider.getAppContext(), this,
                anchorView, showAbove, endHeight);
        //结束之后，布局已改变，重新获取参数
        int offsetY = 0;
        // When the layout was clipped before and is not clipped after, the arrows are hidden and
        // the panel shifts by the change in offsetY, for example 40.
        if (startClipped && !dislikeParams.clipped) {
            hideArrows();
            offsetY = dislikeParams.offsetY - startOffsetY;
        }
        ValueAnimator height = ValueAnimator.ofInt(startHeight, contentViewHeight)
                .setDuration(300);
        height.setInterpolator(PathInterpolatorCompat.create(.14f, 1f, .34f, 1f));
        // A copy of offsetY, so the anonymous listener can capture it.
        int finalOffsetY = offsetY;
        height.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeight = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams parent = getPageFlipper(DislikeDialog.this).getLayoutParams();
                parent.height = currentHeight;
                getPageFlipper(DislikeDialog.this).setLayoutParams(parent);
                // When both pages have the same height, only the height is set. This also avoids
                // dividing by zero when scale is computed.
                if (contentViewHeight == startHeight) {
                    return;
                }
                // scale is the fraction of the height change completed so far. For example, going
                // from 200 to 320, a current height of 260 gives 60 / 120 = 0.5.
                float scale = (float) Math.abs((currentHeight - startHeight) * 1.0 / Math.abs(contentViewHeight - startHeight));
                if (shouldScroll) {
                    if (finalOffsetY != 0) {
                        // With offsetY set to 40, scale 0.5 moves the panel to startY + 20. With
                        // arrowUp and no offset, the panel moves up by however much the height has
                        // grown, keeping its bottom edge in place.
                        setContentPosition(startX, startY + finalOffsetY * scale);
                    } else {
                        setContentPosition(startX, startY - (currentHeight - startHeight));
                    }
                } else if (finalOffsetY != 0) {
                    setContentPosition(startX, startY + finalOffsetY * scale);
                }
            }
        });
        height.start();
    }

    /**
     * Holds the dislike info that is passed to the main page.
     */
    public static class InfoHolder {
        public DislikeInfo info;

        public InfoHolder(DislikeInfo info) {
            this.info = info;
        }
    }

    /**
     * Dislike data supplied by the caller. Bounds is a plain rectangle of int edges.
     */
    public static abstract class DislikeInfo {
        public abstract void reset();

        public abstract Bounds getBounds();

        public static class Bounds {
            public int left;
            public int top;
            public int right;
            public int bottom;
        }
    }
}
