package com.ads.sdk;

import java.io.Serializable;

/**
 * One choice of the bottom operation dialog: its text and colour.
 */
public class BottomItem implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final int DEFAULT_COLOR = 0xFF333333;

    public final String text;
    public final int textColor;

    public BottomItem(String text) {
        this(text, DEFAULT_COLOR);
    }

    public BottomItem(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
