/*
 * Fills a FrameLayout with twenty oval views of random size, opacity and horizontal position. Each
 * starts just below the bottom edge and, after a random delay, rises past the top of the screen
 * and is then removed. Every bubble gets its own TranslateAnimation and end listener, and the
 * shared static Random drives all the random choices.
 */
package com.ads.sdk;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.qz.old.phone.bell.R;

import java.util.Random;

public class FloatingBubbles {
    /**
     * Shared by every call and every bubble; nothing here seeds it.
     */
    public static Random random = new Random();

    public static void floatBubbles(FrameLayout frameLayout) {
        for (int i = 0; i < 20; i++) {
            // Moves only vertically, up by the screen height plus 100dp. A bubble that starts one
            // size below the bottom edge of a full-screen layout therefore ends above the top,
            // even at the largest size of 75dp.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, -(ScreenUtils.getScreenHeight(frameLayout.getContext()) + ScreenUtils.dp2px(100)));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            View view = new View(frameLayout.getContext());
            view.setBackgroundResource(R.drawable.bg_oval);
            // nextInt(51) yields 0..50, so the size runs from 25 to 75 dp inclusive.
            final int size = random.nextInt(51) + 25;
            // The start delay is 0..2999 ms, the duration below is 1000..2999 ms, and alpha is
            // 0.2..0.8.
            int delayTime = random.nextInt(3000);
            int duration = random.nextInt(2000) + 1000;
            float alpha = 0.2f + 0.6f * random.nextFloat();
            view.setAlpha(alpha);
            animation.setDuration(duration);
            layoutParams.width = ScreenUtils.dp2px(size);
            layoutParams.height = ScreenUtils.dp2px(size);
            layoutParams.gravity = Gravity.BOTTOM;
            // A negative bottom margin equal to the height places the bubble fully below the
            // bottom edge before it moves.
            layoutParams.bottomMargin = -ScreenUtils.dp2px(size);
            // The margin runs from 0 to screen width minus bubble width minus 1, which keeps the
            // bubble inside horizontally. For example, a 1080 px screen with a 150 px bubble gives
            // 0..929. nextInt throws if the screen is not wider than the bubble.
            layoutParams.leftMargin = random.nextInt(ScreenUtils.getScreenWidth(frameLayout.getContext()) - ScreenUtils.dp2px(size));
            frameLayout.addView(view, layoutParams);
            // The view is added at once and waits off-screen; posting the start after the random
            // delay staggers the bubbles over about three seconds.
            frameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(animation);
                }
            }, delayTime);

            // The listener is attached right after scheduling. When called on the UI thread, the
            // posted Runnable runs on a later loop pass, so the listener is in place before the
            // animation starts.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing on end keeps repeated calls from piling finished views into the
                    // layout.
                    frameLayout.removeView(view);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
}
