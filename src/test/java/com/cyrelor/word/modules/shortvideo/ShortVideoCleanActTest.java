package com.cyrelor.word.modules.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.ads.sdk.AdConfig;
import com.ads.sdk.FileSizer;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.cyrelor.word.modules.storage.ScanJunkActivityTest;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Short-video clean, as its home card or push opens it: Douyin's and Kuaishou's cache files are
 * listed and deleted; the camera's videos stay.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCleanActTest {
    private File sdcard;

    @Before
    public void setUp() {
        AdConfig.enabled = true;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        sdcard = Environment.getExternalStorageDirectory();
    }

    private static ShortVideoCleanAct openAndScan() throws InterruptedException {
        ShortVideoCleanAct activity = Robolectric.buildActivity(ShortVideoCleanAct.class).setup().get();
        ScanJunkActivityTest.waitFor(() -> activity.refresh >= ShortVideoCleanAct.REPORTS);
        assertEquals(ShortVideoCleanAct.REPORTS, activity.refresh);
        return activity;
    }

    @Test
    public void listsTheAppsCacheFilesAndDeletesThem() throws Exception {
        File douyin = ScanJunkActivityTest.write(new File(sdcard, "Android/data/com.ss.android.ugc.aweme/cache/v1.mp4"), 3000);
        File kuaishou = ScanJunkActivityTest.write(new File(sdcard, "Android/data/com.smile.gifmaker/files/k.dat"), 2000);
        File camera = ScanJunkActivityTest.write(new File(sdcard, "DCIM/Camera/20230115_123456789.mp4"), 4000);

        ShortVideoCleanAct activity = openAndScan();
        assertEquals(2, activity.listAdapter.getCount());
        assertEquals(5000, activity.svCleanBean.getCacheSize());
        assertTrue(activity.cleanButton.isEnabled());

        activity.cleanButton.performClick();
        Intent result = ScanJunkActivityTest.waitForStartedActivity(activity);
        assertNotNull(result);
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(FileSizer.formatSize(5000), result.getStringExtra("typeData"));
        assertFalse(douyin.exists());
        assertFalse(kuaishou.exists());
        assertTrue(camera.exists());
        assertEquals(0, activity.listAdapter.getCount());
    }

    @Test
    public void withoutTheAppsTheEmptyTextShows() throws Exception {
        ShortVideoCleanAct activity = openAndScan();
        assertEquals(0, activity.listAdapter.getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertFalse(activity.cleanButton.isEnabled());
    }
}
