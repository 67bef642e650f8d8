/*
 * Holds the settings for system bar, title bar and keyboard handling as plain public fields with
 * defaults, plus a nested Properties record of measured bar sizes and orientation. clone gives a
 * field-by-field copy, so a configuration can be duplicated before it is changed.
 */
package com.ads.sdk;

import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class BarConfig implements Cloneable {

    /**
     * Colors are ARGB ints: this default is fully transparent, while the 0xFF000000 defaults below
     * are opaque black.
     */
    @ColorInt
    public int backgroundColor = 0x00000000;


    @ColorInt
    public int statusBarColor = 0xFF000000;


    public int navigationBarColor = 0xFF000000;


    /**
     * The annotations limit each alpha field to 0..1, and every alpha field starts at 0.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float statusBarAlpha = 0f;


    @FloatRange(from = 0.0, to = 1.0)
    public float navigationBarAlpha = 0f;


    @FloatRange(from = 0.0, to = 1.0)
    public float titleBarAlpha = 0;


    @FloatRange(from = 0.0, to = 1.0)
    public float backgroundAlpha = 0;


    public View titleBar;


    public View statusBar;


    public boolean fullScreen = false;


    public boolean darkFont = false;


    public BarFlag barFlag = BarFlag.FLAG_SHOW_BAR;


    public boolean keyboardEnable = false;


    public boolean fitSystemWindow = false;


    public boolean navigationBarHidden = false;


    public boolean fitWindow = false;


    @FloatRange(from = 0.0, to = 1.0)
    public float barAlpha = 0f;


    @FloatRange(from = 0.0, to = 1.0)
    public float contentAlpha = 0f;


    public boolean statusBarEnable = true;


    @ColorInt
    public int titleBarColorDefault = 0xFF000000;


    /**
     * titleBarColor and titleBarBackground have no initializer, so they start at 0 (transparent),
     * unlike titleBarColorDefault.
     */
    @ColorInt
    public int titleBarColor;


    @ColorInt
    public int navigationBarColorSaved = 0xFF000000;


    @ColorInt
    public int titleBarBackground;


    /**
     * Nested map keyed by view. Because clone is shallow, a clone shares this same map instance
     * with the original, so a change made through either is seen by both.
     */
    public Map<View, Map<Integer, Integer>> viewAlphaMap = new HashMap<>();

    @FloatRange(from = 0.0, to = 1.0)
    public float viewAlpha = 0f;


    public boolean transparent = false;


    public TransparentBar transparentBar;


    public ImmersionListener immersionListener;


    public boolean keyboardAdjust = true;


    public boolean fitsKeyboard = false;


    public boolean fitsNavigation = false;


    public BarTarget barTarget;


    public int colorDepth = 18;


    public boolean barEnable = true;


    public boolean actionBarEnable = true;


    public boolean systemBarsEnable = true;


    public boolean darkFontEnable = true;

    /**
     * Object.clone copies each field as is: primitives are independent afterwards, while views,
     * listeners, the map and other references stay shared. Since the class implements Cloneable,
     * the catch is not expected to run; if it did, null would be returned.
     */
    @Override
    public BarConfig clone() {
        BarConfig newBarConfig = null;
        try {
            newBarConfig = (BarConfig) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return newBarConfig;
    }

    /**
     * The sizes and orientation of the system bars as measured on a laid-out screen; what
     * ImmersionHelper hands its listener.
     */
    public static class Properties {
        public boolean portrait;
        public boolean landscapeLeft;
        public boolean landscapeRight;
        public int topInset;
        public boolean bottomBarVisible;
        public int bottomBarHeight;
        public int bottomBarWidth;
        public int actionBarHeight;
        public boolean hasNavigationBar;
        public int statusBarHeight;

        /**
         * Each setter here only assigns its field; nothing is computed or checked, and no field is
         * derived from another.
         */
        public void setPortrait(boolean portrait) {
            this.portrait = portrait;
        }

        public void setLandscapeLeft(boolean landscapeLeft) {
            this.landscapeLeft = landscapeLeft;
        }

        public void setLandscapeRight(boolean landscapeRight) {
            this.landscapeRight = landscapeRight;
        }

        public void setTopInset(int topInset) {
            this.topInset = topInset;
        }

        public void setBottomBarVisible(boolean bottomBarVisible) {
            this.bottomBarVisible = bottomBarVisible;
        }

        public void setBottomBarHeight(int bottomBarHeight) {
            this.bottomBarHeight = bottomBarHeight;
        }

        public void setBottomBarWidth(int bottomBarWidth) {
            this.bottomBarWidth = bottomBarWidth;
        }

        public void setActionBarHeight(int actionBarHeight) {
            this.actionBarHeight = actionBarHeight;
        }

        public void setHasNavigationBar(boolean hasNavigationBar) {
            this.hasNavigationBar = hasNavigationBar;
        }

        public void setStatusBarHeight(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }
    }
}
