package com.cyrelor.word.modules.photomanager.similarphoto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of photo thumbnails that sits inside a scrolling page: it measures all of its rows, so the
 * page scrolls and the grid itself never does.
 */
public class DuplicatePhotoGridView extends GridView {

    public DuplicatePhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
