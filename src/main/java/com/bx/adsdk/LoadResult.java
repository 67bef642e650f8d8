package com.bx.adsdk;

/**
 * An id that IdLoader looked up: its kind (0 OAID, 1 VAID, 2 AAID) and value.
 */
public final class LoadResult {

    public final int type;
    public final String value;

    public LoadResult(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
