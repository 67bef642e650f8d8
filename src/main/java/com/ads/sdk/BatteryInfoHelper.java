package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The battery as last read at start: level (percent), status (2 = charging), temperature (tenths
 * of a degree) and voltage (mV), from the sticky battery broadcast; all -1 before load().
 */
public class BatteryInfoHelper {

    public static volatile BatteryInfoHelper instance;

    public final Context context;
    public int level = -1;
    public int status = -1;
    public int temperature = -1;
    public int voltage = -1;

    public BatteryInfoHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BatteryInfoHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryInfoHelper.class) {
                if (instance == null) {
                    instance = new BatteryInfoHelper(context);
                }
            }
        }
        return instance;
    }

    public void load() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return;
        }
        int raw = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", 100);
        level = raw < 0 || scale <= 0 ? -1 : raw * 100 / scale;
        status = intent.getIntExtra("status", -1);
        temperature = intent.getIntExtra("temperature", -1);
        voltage = intent.getIntExtra("voltage", -1);
    }
}
