/*
 * Android resource ids for color entries, one int constant per name. They are static final ints
 * with constant initializers, so Java inlines the values into code that reads them, and changing
 * one needs that code recompiled.
 */
package com.bytedance.finder.crash;

public final class R$color {
    public static final int background_light_dark = 2131034157;
    public static final int black = 2131034166;
    public static final int colorAccent = 2131034187;
    public static final int colorControlActivated = 2131034188;
    public static final int colorPrimaryDark = 2131034190;
    public static final int colorSplashBackground = 2131034191;
    public static final int colorToolbarText = 2131034193;
    public static final int colorTransparent = 2131034194;
    public static final int defaultDivisionLine = 2131034233;
    public static final int defaultHintText = 2131034234;
    public static final int defaultLinkText = 2131034235;
    public static final int defaultMainText = 2131034236;
    public static final int switch_blue = 2131034402;
    public static final int w1 = 2131034508;
    public static final int w2 = 2131034509;
    public static final int w3 = 2131034510;
    public static final int w4 = 2131034511;
    public static final int w5 = 2131034512;
    public static final int white = 2131034513;
}
