package com.ads.sdk;

import android.content.Context;

/**
 * The app's running state that other parts read: its context and the battery level.
 */
public class AppConfig extends DeviceConfig {

    public Context context;

    public AppConfig(Context context) {
        this.context = context;
    }
}
