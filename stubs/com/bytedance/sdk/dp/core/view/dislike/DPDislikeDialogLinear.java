// Stand-in for the ByteDance content (DP) SDK's dislike dialog root (not served by any registry): a
// touch outside the panel (its listener view) closes the dialog through its listener.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DPDislikeDialogLinear extends LinearLayout {

    // the outside touched
    public interface IL1Iii {
        void a();
    }

    private View listenerView;
    private IL1Iii listener;

    public DPDislikeDialogLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenerView(View view) {
        this.listenerView = view;
    }

    public void setListener(IL1Iii listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listenerView != null && listener != null) {
            Rect rect = new Rect();
            listenerView.getHitRect(rect);
            rect.offset((int) listenerView.getTranslationX(), (int) listenerView.getTranslationY());
            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                listener.a();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
