package com.cyrelor.word.modules.phoneBoost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ads.sdk.ProcessInfo;
import com.cyrelor.word.modules.CleanAnimActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Phone boost: scans the installed apps, shows memory use, stops the apps and shows the result. */
@RunWith(RobolectricTestRunner.class)
public class NewBoostActivityTest {
    private static final List<String> APPS = Arrays.asList("com.example.game", "com.example.video");
    private Application app;
    private ActivityManager activityManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NewBoostActivity.resultHolder.setDetailList(null);
        for (String name : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4000L * 1024 * 1024;
        memoryInfo.availMem = 1000L * 1024 * 1024;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
    }

    private NewBoostActivity scanned() throws InterruptedException {
        NewBoostActivity activity = Robolectric.buildActivity(NewBoostActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void scanListsTheAppsAndShowsMemoryUse() throws Exception {
        NewBoostActivity activity = scanned();
        assertEquals("75%", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        List<String> listed = new ArrayList<>();
        for (ProcessInfo info : NewBoostActivity.resultHolder.getDetailList()) {
            listed.add(info.getPackageName());
        }
        assertTrue(listed.containsAll(APPS));
        assertTrue(!listed.contains(app.getPackageName()));
    }

    @Test
    public void boostStopsTheAppsAndShowsTheResult() throws Exception {
        NewBoostActivity activity = scanned();
        activity.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 100 && shadowOf(activityManager).getBackgroundPackage() == null; i++) {
            Thread.sleep(20);
        }
        assertTrue(APPS.contains(shadowOf(activityManager).getBackgroundPackage()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backDuringTheScanAsksFirst() throws Exception {
        NewBoostActivity activity = Robolectric.buildActivity(NewBoostActivity.class).setup().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // the scan may already have ended on its background thread: then the text speaks of the boost
        String message = ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString();
        assertTrue(message, message.startsWith("扫描尚未完成") || message.startsWith("手机加速尚未完成"));
        dialog.findViewById(R.id.confirm_leave).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theResultTellsHowManyAppsStopped() throws Exception {
        scanned();
        CleanAnimActivity result = Robolectric.buildActivity(CleanAnimActivity.class,
                new Intent(app, CleanAnimActivity.class).putExtra("type", 7)).setup().get();
        TextView desc = result.findViewById(R.id.finish_tv_des);
        assertEquals(app.getString(R.string.tool_boost_done_desc, NewBoostActivity.resultHolder.getDetailList().size()),
                desc.getText().toString());
    }
}
