package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The start decides from the process name whether the SDKs are set up in this process. */
@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ProcessUtils.cachedProcessName = null;
    }

    private void runAs(String processName) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = processName;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void mainProcessIsTheOneNamedAfterThePackage() {
        runAs(context.getPackageName());
        assertTrue(ProcessUtils.isMainProcess(context));
        assertEquals(context.getPackageName(), ProcessUtils.cachedProcessName);
    }

    @Test
    public void aColonProcessIsNotTheMainOne() {
        runAs(context.getPackageName() + ":remote");
        assertFalse(ProcessUtils.isMainProcess(context));
    }
}
