package com.cyrelor.word.modules.viruskillnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.RankedAdItem;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.viruskillnew.fragment.NewVirusScanFragment;
import com.cyrelor.word.modules.viruskillnew.fragment.VirusCleanFragment;
import com.qz.old.phone.bell.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The virus tile: the scan goes over the installed apps and the risky settings, shows the risks,
 * then the clean page optimizes them and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VirusKillActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // the radar turns without end: with frames only when the test moves the clock, the
        // clock moves only when the test says
        ShadowChoreographer.setPaused(true);
        // no ads: the tools tab then loads no banner from the material server
        AdConfig.enabled = false;
        app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"com.example.game", "com.example.notes"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // two privacy risks: USB debugging on, no screen lock; developer options off
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(false);
    }

    @After
    public void tearDown() {
        AdConfig.enabled = true;
    }

    /**
     * Moves the clock in 10 ms steps: a step ends with the frame that lets through the messages
     * waiting behind a layout pass (the timers' ticks change texts, so each asks for one).
     */
    private static void advance(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void scanShowsTheRisksThenTheCleanPageOptimizesThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(1);
        advance(100);
        shadowOf(main).clearNextStartedActivities();
        main.fragments.get(1).getView().findViewById(R.id.function_virus).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VirusKillActivity.class.getName(), intent.getComponent().getClassName());

        VirusKillActivity activity = Robolectric.buildActivity(VirusKillActivity.class, intent).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.virus_kill_container);
        assertTrue(page instanceof NewVirusScanFragment);

        // the scan's timer: 6 s of 60 ms ticks
        advance(6100);
        assertEquals("手机杀毒", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("100 %", ((TextView) activity.findViewById(R.id.txtPro)).getText().toString());
        assertEquals("2项风险", ((TextView) activity.findViewById(R.id.tv_virus_scan_privacy)).getText().toString());
        ImageView virusIcon = activity.findViewById(R.id.image_virus_scan);
        assertEquals(R.drawable.icon_virus_ok, shadowOf(virusIcon.getDrawable()).getCreatedFromResId());
        List<String> scanned = new ArrayList<>();
        for (RankedAdItem item : ((NewVirusScanFragment) page).iconAdapter.items) {
            scanned.add(item.getPkgName());
        }
        assertTrue(scanned.toString(), scanned.contains("com.example.game") && scanned.contains("com.example.notes"));

        // a second after the result the clean page follows with the risks found
        advance(1000);
        page = activity.getSupportFragmentManager().findFragmentById(R.id.virus_kill_container);
        assertTrue(page instanceof VirusCleanFragment);
        TextView cleanItem = activity.findViewById(R.id.tv_clean_item);
        assertEquals("优化USB调试", cleanItem.getText().toString());

        // 5 s of cleaning, then the screen closes back to MainActivity, which is still running
        advance(5100);
        assertEquals("优化锁屏密码", cleanItem.getText().toString());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
