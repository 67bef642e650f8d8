// Stand-in for the ByteDance content (DP) SDK's dislike popup content (not served by any
// registry): the panel holding the page flipper, drawn clipped to a height that an animation
// opens from its top or its bottom.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class DPNewDPDislikeRelativeLayout extends DPDislikeRelativeLayout {

    private View flipper;
    private boolean clipAnimationEnable;
    private boolean fromBottomToTop;
    private int drawingClip = -1;

    public DPNewDPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void IL1Iii(View flipper) {
        this.flipper = flipper;
    }

    public void setClipAnimationEnable(boolean enable) {
        this.clipAnimationEnable = enable;
        invalidate();
    }

    public void setFromBottomToTop(boolean fromBottomToTop) {
        this.fromBottomToTop = fromBottomToTop;
    }

    public void setDrawingClip(int height) {
        this.drawingClip = height;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipAnimationEnable && drawingClip >= 0) {
            canvas.save();
            if (fromBottomToTop) {
                canvas.clipRect(0, getHeight() - drawingClip, getWidth(), getHeight());
            } else {
                canvas.clipRect(0, 0, getWidth(), drawingClip);
            }
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
