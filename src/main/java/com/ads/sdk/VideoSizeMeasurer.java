/*
 * Computes a video view's measured width and height from the video's pixel size and the screen's
 * aspect ratio. setVideoSize must be called with positive dimensions first, or measure returns the
 * default sizes from the measure specs. Landscape and square videos take the full width and a
 * proportional height. Portrait videos are fitted to the available height, and on screens at least
 * twice as tall as wide the status bar height is excluded and the view is anchored to the bottom
 * by adjustGravity.
 */
package com.ads.sdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 *视频大小测量辅助类
 *
 */
public class VideoSizeMeasurer {

    public int videoWidth;
    public int videoHeight;

    /**
     * 设置尺寸
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * 测量
     */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starting sizes come from the measure specs, with the video size as the fallback.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        final int screenWidth = ScreenUtils2.getScreenWidth(AppContextProvider.getContext());
        final int screenHeight = ScreenUtils2.getScreenHeight(AppContextProvider.getContext());
        // For example, a 1080×2340 screen gives about 2.17 and takes the tall-screen branch.
        final float screenHW = screenHeight / Float.valueOf(screenWidth);  //屏幕高宽比
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth >= videoHeight) {
                //宽视频，高度按宽度比例计算
                AdLog2.log("MeasureHelper", "videoWidth>videoHeight: " + videoWidth + "," + videoHeight);
                // For example, a 1920×1080 video at width 1080 gives height 1080 / 1920 × 1080 =
                // 607.5, truncated to 607.
                height = Float.valueOf(Float.valueOf(width) / videoWidth * (videoHeight)).intValue();
            } else {
                //竖视频，按比例计算高度，不足时按比例放大宽度
                if (screenHW < 2) {
                    AdLog2.log("MeasureHelper", "screen<2: " + screenWidth + "," + screenHeight);
                    // One pixel is trimmed from the width, and one more from the computed height
                    // below.
                    width = width - 1;
                    int height2 = videoHeight * width / videoWidth - 1;
                    if (height2<height){
                        // When the scaled height falls short, the width is enlarged so the height
                        // fills: for a 720×1280 video in a 1080×1920 spec, height2 is 1917 and the
                        // width becomes 1079 × 1920 / 1917 = 1080.
                        int width1 = width * height / height2;
                        width= width1;
                    }else {
                        // Otherwise the proportional height is used even if it exceeds the
                        // available height.
                        height= height2;
                    }
                } else if (screenHW >= 2) {
                    //可用高度需减去状态栏高度
                    final int statusBarHeight = ScreenUtils2.getStatusBarHeight(AppContextProvider.getContext());
                    AdLog2.log("MeasureHelper", "screen>=2: " + screenWidth + "," + screenHeight + ", bar: " + statusBarHeight);
                    width = width - 1;
                    // On tall screens the available height excludes the status bar before the same
                    // fitting is applied.
                    height = height - statusBarHeight;
                    int height2 = videoHeight * width / videoWidth - 1;
                    if (height2<height){
                        int width1 = width * height / height2;
                        width= width1;
                    }else {
                        height= height2;
                    }
                }
            }
        }

        return new int[]{width, height};
    }

    /**
     * 调整gravity，全屏居中显示
     */
    public ViewGroup.LayoutParams adjustGravity(ViewGroup.LayoutParams lp) {
        // A null LayoutParams is returned as is, and a non-FrameLayout type is returned unchanged.
        if (null == lp) return lp;
        if (lp instanceof FrameLayout.LayoutParams) {
            final int screenWidth = ScreenUtils2.getScreenWidth(AppContextProvider.getContext());
            final float screenHW = ScreenUtils2.getScreenHeight(AppContextProvider.getContext()) / Float.valueOf(screenWidth);  //屏幕高宽比

            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
            // On tall screens with portrait video, the view is aligned to the bottom instead of
            // centered, matching the status bar space removed in measure.
            if (screenHW >= 2 && videoWidth < videoHeight) {
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
        }
        return lp;
    }
}
