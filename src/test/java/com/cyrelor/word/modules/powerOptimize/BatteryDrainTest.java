package com.cyrelor.word.modules.powerOptimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.BoosterConfig;
import com.ads.sdk.Prefs;
import com.ads.sdk.WindowDialog;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.qz.old.phone.bell.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/**
 * The battery-drain alert the app registers at start: after an unlock it compares the level with
 * the one at screen off; a fast fall shows the alert, whose close leads to the battery saver.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryDrainTest {
    private static final long MINUTE = 60 * 1000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        BoosterConfig.getInstance().getWindowDialog().countDown = false;
    }

    @After
    public void tearDown() {
        WindowDialog.getInstance().dismiss();
        BoosterConfig.getInstance().getWindowDialog().countDown = true;
    }

    private void battery(int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A daily bucket of the system's usage stats: the app's time in front between two moments. */
    private void used(String packageName, long foreground, long first, long last) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setTotalTimeInForeground(foreground)
                .setFirstTimeStamp(first).setLastTimeStamp(last).build());
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen goes off at level `from`, stays off 11 minutes, and the user unlocks at `to`. */
    private void screenOffThenUnlock(int from, int to) {
        battery(from);
        send(Intent.ACTION_SCREEN_OFF);
        Prefs.putLong("screenOffTime", Prefs.getLong("screenOffTime") - 11 * MINUTE);
        battery(to);
        send(Intent.ACTION_SCREEN_ON);
        send(Intent.ACTION_USER_PRESENT);
    }

    @Test
    public void fastFallShowsTheAlertOnceADayAndItLeadsToTheBatterySaver() {
        screenOffThenUnlock(80, 70);
        WindowDialog dialog = WindowDialog.getInstance();
        assertTrue(dialog.isShowing());
        assertEquals("电量消耗过快", dialog.titleView.getText().toString());
        assertEquals("11分钟内耗电10%", dialog.contentView.getText().toString());
        // Android 8+ refuses an app's TYPE_PHONE window: the alert is an overlay window.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) dialog.rootView.getLayoutParams()).type);

        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("popup", next.getStringExtra("source"));

        screenOffThenUnlock(70, 60);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void slowFallShowsNoAlert() {
        screenOffThenUnlock(80, 78);
        assertFalse(WindowDialog.getInstance().isShowing());
    }

    @Test
    public void batterySaverRatesTheDaysAppsAndStopsTheDrainingOnes() {
        battery(50);
        long now = System.currentTimeMillis();
        used("com.example.video", 180 * MINUTE, now - 200 * MINUTE, now - MINUTE);
        used("com.example.notes", 10 * MINUTE, now - 200 * MINUTE, now - MINUTE);

        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals("当前电量 50%", ((TextView) activity.findViewById(R.id.tv_battery_level)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_battery_apps);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.video  耗电高", list.getAdapter().getItem(0));
        assertEquals("com.example.notes  耗电低", list.getAdapter().getItem(1));
        TextView summary = activity.findViewById(R.id.tv_battery_summary);
        assertEquals("1个应用耗电较高，占用了94%的使用时长", summary.getText().toString());

        activity.findViewById(R.id.tv_battery_save).performClick();
        assertEquals("已优化1个耗电应用", summary.getText().toString());
        assertTrue(Prefs.getLong("battery_time") > 0);
    }

    @Test
    public void anAppUsedYesterdayAndTodayIsListedAndStoppedOnce() {
        battery(50);
        long now = System.currentTimeMillis();
        // the last 24 hours lie in two daily buckets: yesterday's and today's
        used("com.example.video", 60 * MINUTE, now - 30 * 60 * MINUTE, now - 20 * 60 * MINUTE);
        used("com.example.video", 120 * MINUTE, now - 200 * MINUTE, now - MINUTE);

        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_battery_apps);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("com.example.video  耗电高", list.getAdapter().getItem(0));
        activity.findViewById(R.id.tv_battery_save).performClick();
        assertEquals("已优化1个耗电应用", ((TextView) activity.findViewById(R.id.tv_battery_summary)).getText().toString());
    }
}
