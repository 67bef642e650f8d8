package com.ads.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gap between the video grid's cells: half of it on each inner side.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final int gap;

    public GridItemDecoration(Context context) {
        gap = ScreenUtils2.dpToPx(2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position % 2 == 1 ? gap / 2 : 0;
        outRect.right = position % 2 == 0 ? gap / 2 : 0;
        outRect.bottom = gap;
    }
}
