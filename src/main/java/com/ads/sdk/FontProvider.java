package com.ads.sdk;

import android.graphics.Typeface;

/**
 * Allows other classes to provide the appropriate typeface for the given font name.
 */
public class FontProvider {

    /**
     * Returns null by default; subclasses supply a path.
     */
    public String getFontPath(String font){
        return  null;
    }

    /**
     * Returns the typeface for the given font name; subclasses provide it.
     */
    public Typeface fetchFont(String font) {
        // The base always throws NullPointerException; subclasses must override it.
        throw null;
    }
}
