package com.ads.sdk;

/**
 * A font that a text layer names: family, name and style, and its ascent.
 */
public class Font {
    public final String family;
    public final String name;
    public final String style;
    public final float ascent;

    public Font(String family, String name, String style, float ascent) {
        this.family = family;
        this.name = name;
        this.style = style;
        this.ascent = ascent;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }
}
