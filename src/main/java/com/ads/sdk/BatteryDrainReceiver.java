/*
 * Watches screen-off and unlock broadcasts to spot fast battery drain while the screen was off,
 * then shows a popup that leads to the battery optimization screen. On SCREEN_OFF it stores the
 * time, level and charging flag in Prefs. On USER_PRESENT it reads that snapshot back, compares it
 * with the live level, and shows the shared WindowDialog if enough time has passed and the drop
 * per minute reaches the configured rate. A per-day counter in Prefs caps how many popups are
 * shown. register must be called before any broadcast arrives.
 */
package com.ads.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.qz.old.phone.bell.R;

import java.util.Calendar;

public class BatteryDrainReceiver extends BroadcastReceiver {
    /**
     * Battery snapshot. When no BatteryStatus is available, the fields keep time 0, battery 0 and
     * not charging.
     */
    public class BatteryState {
        public long time = 0;
        public int battery = 0;
        public boolean charging = false;

        public BatteryState() {
        }
    }

    /**
     * Only a status value of 2 counts as charging; every other status value is treated as
     * discharging.
     */
    public final BatteryState getCurrentState() {
        BatteryState state = new BatteryState();
        BatteryStatus status = MyApp.getConfig();
        if (status != null) {
            state.time = System.currentTimeMillis();
            state.battery = status.getLevel();
            boolean charging = true;
            if (status.getStatus() != 2) {
                charging = false;
            }
            state.charging = charging;
        }
        return state;
    }

    /**
     * Only the three screen and unlock actions are registered. Any exception is swallowed, so a
     * failed registration is silent.
     */
    public void register(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            context.registerReceiver(this, intentFilter);
        } catch (Exception unused) {
        }
    }

    /**
     * Exceptions are swallowed, so calling this when the receiver was never registered has no
     * effect.
     */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception unused) {
        }
    }

    /**
     * When no status is available, nothing is written and any earlier snapshot stays in Prefs.
     */
    public final void saveScreenOffState() {
        BatteryStatus status = MyApp.getConfig();
        if (status == null) {
            return;
        }
        Prefs.putLong("screenOffTime", System.currentTimeMillis());
        Prefs.putInt("screenOffBattery", status.getLevel());
        Prefs.putBoolean("screenOffCharging", status.getStatus() == 2);
    }

    /**
     * Reads back the snapshot written by saveScreenOffState. Before the first screen-off the
     * stored time is 0, which onReceive treats as no snapshot.
     */
    public final BatteryState getScreenOffState() {
        BatteryState state = new BatteryState();
        state.time = Prefs.getLongOrDefault("screenOffTime", 0L);
        state.battery = Prefs.getInt("screenOffBattery");
        state.charging = Prefs.getBoolean("screenOffCharging");
        return state;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with no action are ignored, and so is everything while the feature gate is
        // blocked.
        if (TextUtils.isEmpty(action) || FeatureGate.getInstance().isBlocked()) {
            return;
        }
        if (action.equals("android.intent.action.SCREEN_OFF")) {
            saveScreenOffState();
        }
        if (action.equals("android.intent.action.USER_PRESENT")) {
            // Three gates must all pass: the feature is open in config, ConditionChecker agrees,
            // and today's popup count is below the configured frequency. getDrainingFrequency also
            // resets the count when the day has changed.
            if (!BoosterConfig.getInstance().getBatteryDraining().open || !ConditionChecker.isMet(ContextHolder.getContext()) || getDrainingFrequency() >= BoosterConfig.getInstance().getBatteryDraining().frequency) {
                return;
            }
            BatteryState screenOffState = getScreenOffState();
            // The drop is only measured when the snapshot was taken while discharging and the
            // device is still discharging now; otherwise charging would distort the rate.
            if (screenOffState.time > 0 && screenOffState.battery > 0 && !screenOffState.charging) {
                BatteryState currentState = getCurrentState();
                if (currentState.charging) {
                    return;
                }
                long elapsed = currentState.time - screenOffState.time;
                // Positive when the level fell. For example, 80 at screen-off and 74 now gives 6.
                int levelChange = screenOffState.battery - currentState.battery;
                long screenOffInterval = BoosterConfig.getInstance().getBatteryDraining().getScreenOffInterval();
                float rate = BoosterConfig.getInstance().getBatteryDraining().rate;
                // elapsed is in milliseconds, so the configured interval is compared in that same
                // unit.
                if (elapsed >= screenOffInterval) {
                    // Converts milliseconds to minutes by dividing by 60 and then by 1000. For
                    // example, 1,800,000 ms becomes 30000, then 30 minutes; a drop of 6 gives 0.2
                    // per minute, which is then compared with rate.
                    float scaled = (((float) elapsed) * 1.0f) / 60.0f;
                    float minutes = scaled / 1000.0f;
                    if (levelChange / minutes >= rate) {
                        WindowDialog dialog = WindowDialog.getInstance();
                        dialog.setTitle(R.string.battery_draining_fast);
                        // Minutes are truncated to a whole number for display only; the rate check
                        // above uses the fractional value.
                        dialog.setContent(context.getString(R.string.battery_drain, Integer.valueOf(levelChange), Integer.valueOf((int) minutes)));
                        dialog.setOptimizeText(R.string.alert_overall_lower_power_optimize);
                        dialog.setIcon(R.drawable.ic_cry);
                        dialog.setListener(new WindowDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent2 = new Intent();
                                intent2.setClass(ContextHolder.getContext(), BatteryActivity.class);
                                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because
                                // the activity is started from an application context, not from an
                                // activity.
                                intent2.setFlags(268435456);
                                intent2.putExtra("source", "popup");
                                ContextHolder.getContext().startActivity(intent2);
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                        // The daily count only increases when the dialog reports that it was
                        // actually shown.
                        if (WindowDialog.getInstance().show()) {
                            incrementDrainingFrequency();
                        }
                    }
                }
            }
        }
    }

    /**
     * Calendar field 6 is DAY_OF_YEAR. This method stores today's day next to the count but never
     * resets the count itself; it relies on getDrainingFrequency having run first, which onReceive
     * does.
     */
    public void incrementDrainingFrequency() {
        int count = Prefs.getIntOrDefault("drainingBatteryFrequency", 0);
        int day = Calendar.getInstance().get(6);
        Prefs.putInt("drainingBatteryFrequency", count + 1);
        Prefs.putInt("drainingBatteryDay", day);
    }

    /**
     * When no day is stored yet, it defaults to today, so the first call does not reset anything.
     * A stored day that differs from today clears the counter before it is read.
     */
    public final int getDrainingFrequency() {
        int day = Calendar.getInstance().get(6);
        if (Prefs.getIntOrDefault("drainingBatteryDay", day) != day) {
            Prefs.putInt("drainingBatteryFrequency", 0);
        }
        return Prefs.getIntOrDefault("drainingBatteryFrequency", 0);
    }
}
