package com.ads.sdk;

/**
 * The video grid's cells: two a row with a gap between them, each 16:9 upright.
 */
public final class GridSizeUtils {

    public static int getItemWidth(int gridWidth) {
        return (gridWidth - ScreenUtils2.dpToPx(2)) / 2;
    }

    public static int getItemHeight(int gridWidth) {
        return getItemWidth(gridWidth) * 16 / 9;
    }
}
