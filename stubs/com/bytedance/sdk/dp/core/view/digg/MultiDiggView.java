// Stand-in for the ByteDance content (DP) SDK's multi-digg overlay (not served by any registry):
// over the page, repeated taps on a liked video's like button burst the campaign's emoji pictures
// (EmojiManager) from the button. Without a ready campaign it takes no touch.
package com.bytedance.sdk.dp.core.view.digg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ads.sdk.EmojiManager;

import java.util.List;

public class MultiDiggView extends FrameLayout {

    private int combo;

    public MultiDiggView(Context context) {
        super(context);
    }

    /**
     * Takes the like button's touch when a campaign is ready and the video is liked; each tap
     * then bursts faces. Returns whether it took the touch.
     */
    public boolean IL1Iii(View anchor, boolean liked, MotionEvent event) {
        EmojiManager emoji = EmojiManager.getInstance();
        if (!liked || !emoji.isReady() || emoji.isPaused()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            combo++;
            emoji.notifyStart();
            List<Drawable> faces = emoji.getRandomFaceDrawables(combo);
            if (faces != null) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                for (Drawable face : faces) {
                    final ImageView view = new ImageView(getContext());
                    view.setImageDrawable(face);
                    view.setX(location[0]);
                    view.setY(location[1]);
                    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    view.animate().translationYBy(-anchor.getHeight() * 3f).alpha(0f)
                            .setDuration(emoji.getDelay()).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    removeView(view);
                                }
                            }).start();
                }
                emoji.notifyProgress(faces.size());
            }
        }
        return true;
    }
}
