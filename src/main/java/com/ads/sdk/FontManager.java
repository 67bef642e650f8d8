/*
 * Resolves Typeface objects by font family and style, caching both the plain family typeface and
 * the styled result. getTypeface first checks a cache keyed by family and style; on a miss,
 * loadTypeface tries the optional FontProvider delegate (fetchFont, then getFontPath) and falls
 * back to a file under "fonts/" in the assets, and applyStyle derives bold or italic variants.
 * Assets come from the Context of the View passed as the drawable callback; with a non-View
 * callback assets stays null.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontManager {
    public final AssetManager assets;
    /**
     * A single key object is refilled for each lookup instead of allocating a new key per call.
     */
    public final FontKey<String> tempKey = new FontKey<>();
    public final Map<FontKey<String>, Typeface> cacheByKey = new HashMap<>();
    public final Map<String, Typeface> fontCache = new HashMap<>();
    public String fileExtension = ".ttf";
    @Nullable
    public FontProvider delegate;

    public FontManager(Drawable.Callback callback, @Nullable FontProvider fontProvider) {
        delegate = fontProvider;

        if (!(callback instanceof View)) {
            Log.w("LOTTIE", "LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        Context context = ((View) callback).getContext();
        assets = context.getAssets();
    }

    public void setDelegate(@Nullable FontProvider delegate) {
        this.delegate = delegate;
    }

    public Typeface getTypeface(String fontFamily, String style) {
        tempKey.set(fontFamily, style);
        Typeface typeface = cacheByKey.get(tempKey);
        if (typeface != null) return typeface;

        typeface = loadTypeface(fontFamily);
        typeface = applyStyle(typeface, style);
        cacheByKey.put(tempKey, typeface);
        return typeface;
    }

    public final Typeface loadTypeface(String fontFamily) {
        Typeface typeface = fontCache.get(fontFamily);
        if (typeface != null) return typeface;

        Typeface d = null;
        if (this.delegate != null) d = this.delegate.fetchFont(fontFamily);
        // The path lookup runs only when fetchFont returned null, so a Typeface supplied by the
        // delegate wins over an asset path supplied by it.
        if (this.delegate != null && d == null) {
            String path = this.delegate.getFontPath(fontFamily);
            if (path != null) d = Typeface.createFromAsset(assets, path);
        }

        if (d == null) {
            // Example: family "Roboto" with the default extension loads "fonts/Roboto.ttf".
            String strFontPath = "fonts/" + fontFamily + this.fileExtension;
            d = Typeface.createFromAsset(assets, strFontPath);
        }
        fontCache.put(fontFamily, d);
        return d;
    }

    public final Typeface applyStyle(Typeface typeface, String style) {
        // Matching is by substring and case-sensitive: "Bold Italic" gives BOLD_ITALIC, and
        // "Regular" stays NORMAL.
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int styleRes = Typeface.NORMAL;
        if (italic && bold) {
            styleRes = Typeface.BOLD_ITALIC;
        } else if (italic) {
            styleRes = Typeface.ITALIC;
        } else if (bold) {
            styleRes = Typeface.BOLD;
        }
        // If the base typeface already has the requested style, it is returned unchanged instead
        // of creating a derived typeface.
        if (typeface.getStyle() == styleRes) {
            return typeface;
        }
        return Typeface.create(typeface, styleRes);
    }
}
