/*
 * Tracks battery charge as a percentage by registering a receiver for battery-change broadcasts
 * that rewrites level; a registration failure is swallowed, leaving level at 0.
 */
package com.ads.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryMonitor {

    public int level;

    public BatteryMonitor(Context context) {
        try {
            registerBatteryReceiver(context);
        } catch (Throwable throwable) {
        }
    }

    public final void registerBatteryReceiver(Context context) {
        context.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public int getLevel() {
        return level;
    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int lvl = intent.getIntExtra("level", 0);
                int sc = intent.getIntExtra("scale", 100);
                // Converts the reading to a percent of scale, e.g. level 45 of scale 50 gives 90;
                // a missing scale defaults to 100.
                level = (int) ((float) lvl * 100.0F / (float) sc);
            }
        }
    }
}
