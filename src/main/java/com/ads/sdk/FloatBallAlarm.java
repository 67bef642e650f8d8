/*
 * Keeps floating-ball state in Prefs and manages AlarmManager alarms that start the same service
 * with different actions. Holder supplies one shared instance. restoreActiveAlarm schedules the
 * daily activity alarm only once, guarded by a pref flag. resetFloatBallState clears the daily
 * show and click counters once the saved show time is no longer today. cancelOpenAlarm removes the
 * alarm registered under the open action.
 */
package com.ads.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyrelor.word.junkclean.LeritasService;

public class FloatBallAlarm {

    /**
     * The instance is created when Holder is first loaded, on the first access to Holder.instance.
     */
    public static final class Holder {
        public static FloatBallAlarm instance = new FloatBallAlarm();
    }

    /**
     * 恢复active 定时器
     */
    public void restoreActiveAlarm(Context context) {
        // An absent key reads as "open_active", so the first run schedules the alarm.
        String open_floatball_active = Prefs.getStringOrDefault("open_floatball_active", "open_active");
        if ("open_active".equals(open_floatball_active)) {
            scheduleActiveAlarm(context);
            // The flag is flipped after scheduling so later calls skip it. scheduleActiveAlarm
            // swallows its own exceptions, so the flag is set even when scheduling failed.
            Prefs.putString("open_floatball_active", "close_active");
        }
    }

    /**
     * 重置悬浮球状态
     */
    public void resetFloatBallState() {
        //不是今天重置
        if (!TimeFormatter.isToday(Prefs.getLong("save_show_floatball_time"))) {
            // These three values restart from zero each new day, because the check above compares
            // against the last saved show time.
            Prefs.putLong("floating_ball_first_show_time", 0L);
            Prefs.putInt("floating_ball_show_count", 0);
            Prefs.putLong("save_click_floatball_time", 0L);
        }
    }

    /**
     * 活跃统计
     */
    public void scheduleActiveAlarm(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, LeritasService.class);
            intent.setAction("ACTION_ALARM_FLOATING_BALL_ACTIVE");
            // The PendingIntent is identified by service, action and request code 0, so it does
            // not clash with the open-alarm intent, which uses a different action.
            PendingIntent service = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Cancelling first clears any earlier schedule held by this same PendingIntent.
            alarmManager.cancel(service);
            // The first run fires 500 ms from now, then repeats every 24 hours, and RTC_WAKEUP
            // wakes the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 500L + currentTimeMillis, AlarmManager.INTERVAL_DAY, service);
            CleanLogger.logInfoIfDebug("zzzz", "已开启统计悬浮窗活跃的定时器");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消4h定时器
     */
    public void cancelOpenAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LeritasService.class);
        intent.setAction("ACTION_ALARM_OPEN_FLOATING_BALL");
        // For cancel to hit the alarm, the intent must match the scheduled one: same service, this
        // action and request code 0.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (null != pendingIntent) {
            CleanLogger.logInfoIfDebug("zzzz", "取消4小时定时器");
            alarmManager.cancel(pendingIntent);
        }
    }
}
