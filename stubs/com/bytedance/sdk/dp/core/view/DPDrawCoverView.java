// Stand-in for the ByteDance content (DP) SDK's draw video cover (not served by any registry): the
// cover picture shown until the video plays, with a thin bar of how much of the video is buffered.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPDrawCoverView extends ImageView {

    private final Paint paint = new Paint();
    private int bufferPercent;

    public DPDrawCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        paint.setColor(Color.WHITE);
    }

    public void IL1Iii(int percent, int speed) {
        bufferPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferPercent > 0 && bufferPercent < 100) {
            canvas.drawRect(0, getHeight() - 4, getWidth() * bufferPercent / 100f, getHeight(), paint);
        }
    }
}
