package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's running state that other parts read: its context and the battery level and status.
 */
public class AppConfig implements BatteryStatus {

    public Context context;
    public BatteryMonitor battery;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * The battery monitor's level, 0 before it started.
     */
    @Override
    public int getLevel() {
        return battery == null ? 0 : battery.getLevel();
    }

    /**
     * The status of the last battery broadcast (2 = charging), -1 when there is none.
     */
    @Override
    public int getStatus() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent == null ? -1 : intent.getIntExtra("status", -1);
    }
}
