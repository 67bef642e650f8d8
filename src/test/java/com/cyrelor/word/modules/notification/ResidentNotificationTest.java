package com.cyrelor.word.modules.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AppInitializer;
import com.ads.sdk.NotificationHelper;
import com.ads.sdk.Prefs;
import com.ads.sdk.RemoteConfig;
import com.cyrelor.word.modules.cpuCooling.CoolActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.cyrelor.word.modules.storage.ScanJunkActivity;
import com.cyrelor.word.modules.viruskillnew.VirusKillActivity;
import com.qz.old.phone.bell.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resident notification: posted once the main screen is up; each of its buttons opens the screen the click receiver names. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private View bar;

    @Before
    public void setUp() {
        AdConfig.enabled = true;
        NotificationHelper.Instance.INSTANCE = new NotificationHelper();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(AppInitializer.RESIDENT_NOTIFICATION_ID);
        assertNotNull(notification);
        bar = notification.contentView.apply(app, new FrameLayout(app));
    }

    private Intent tap(int id) {
        shadowOf(app).clearNextStartedActivities();
        assertEquals(View.VISIBLE, bar.findViewById(id).getVisibility());
        bar.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(app.getResources().getResourceEntryName(id), started);
        return started;
    }

    private String screenOf(int id) {
        return tap(id).getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        assertEquals(MainActivity.class.getName(), screenOf(R.id.home));
        assertEquals(NewBoostActivity.class.getName(), screenOf(R.id.phone_boost));
        assertEquals(CoolActivity.class.getName(), screenOf(R.id.cpu_cooler));
        assertEquals(ScanJunkActivity.class.getName(), screenOf(R.id.junk_clean));
        assertEquals(BatteryActivity.class.getName(), screenOf(R.id.power_saving));
        assertEquals(VirusKillActivity.class.getName(), screenOf(R.id.ll_virus));
        assertEquals(MagnifyActivity.class.getName(), screenOf(R.id.notification_enter_fdq));
        Intent coins = tap(R.id.ll_get_coin);
        assertEquals(MainActivity.class.getName(), coins.getComponent().getClassName());
        assertEquals("act_fuli", coins.getStringExtra("NotificationBar"));
    }

    @Test
    public void theBoostEntryShowsMemoryUseUntilABoostWithinItsProtection() {
        assertEquals(View.VISIBLE, bar.findViewById(R.id.rl_speed_desc).getVisibility());
        String percent = ((TextView) bar.findViewById(R.id.tv_schedule_num)).getText().toString();
        assertTrue(percent, percent.matches("\\d+"));

        RemoteConfig.getInstance().getInterval().getPhoneBoost().boost_clean_time = 60_000L;
        Prefs.putLong("phone_boost_time", System.currentTimeMillis());
        NotificationHelper.Instance.getInstance().show(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        View boosted = shadowOf(manager).getNotification(AppInitializer.RESIDENT_NOTIFICATION_ID).contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, boosted.findViewById(R.id.rl_speed_desc).getVisibility());
        RemoteConfig.getInstance().getInterval().getPhoneBoost().boost_clean_time = 0L;
    }
}
