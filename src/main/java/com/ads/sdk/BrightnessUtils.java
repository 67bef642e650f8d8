package com.ads.sdk;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {

    /**
     * Affects only this activity's window. Values run from 0 to 1; a negative value follows the
     * system setting.
     */
    public static void setScreenBrightness(float britness, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = britness;
        window.setAttributes(attributes);
    }

    /**
     * Returns this window's override, not the system brightness, and it is negative unless one was
     * set.
     */
    public static float getScreenBrightness(Activity activity){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        return lp.screenBrightness;
    }

}
