package com.cyrelor.word.modules.main.wechatclean.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.FileSizer;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.cyrelor.word.modules.storage.ScanJunkActivityTest;
import com.qz.old.phone.bell.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * QQ clean, as its home card or push opens it: QQ's folders are sized by kind and the one-tap
 * clean deletes the cache only.
 */
@RunWith(RobolectricTestRunner.class)
public class QQCleanActivityTest {
    private File sdcard;

    @Before
    public void setUp() {
        AdConfig.enabled = true;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        sdcard = Environment.getExternalStorageDirectory();
    }

    private static QQCleanActivity openAndScan() throws InterruptedException {
        QQCleanActivity activity = Robolectric.buildActivity(QQCleanActivity.class).setup().get();
        ScanJunkActivityTest.waitFor(() -> activity.refresh >= QQCleanActivity.TYPES.length);
        assertEquals(QQCleanActivity.TYPES.length, activity.refresh);
        return activity;
    }

    @Test
    public void scanSizesEachKindAndOneTapCleanDeletesTheCache() throws Exception {
        File log = ScanJunkActivityTest.write(new File(sdcard, "tencent/MobileQQ/log/run.log"), 1000);
        File photo = ScanJunkActivityTest.write(new File(sdcard, "tencent/MobileQQ/photo/p.jpg"), 2000);
        File voice = ScanJunkActivityTest.write(new File(sdcard, "tencent/MobileQQ/ptt/v.slk"), 300);
        File received = ScanJunkActivityTest.write(new File(sdcard, "tencent/QQfile_recv/doc.pdf"), 700);

        QQCleanActivity activity = openAndScan();
        assertEquals(1000, activity.qqCleanBean.getCacheSize());
        assertEquals(2000, activity.qqCleanBean.getPicSize());
        assertEquals(300, activity.qqCleanBean.getAudioSize());
        assertEquals(700, activity.qqCleanBean.getFileSize());
        assertEquals(FileSizer.formatSize(4000), ((TextView) activity.findViewById(R.id.tv_qq_total)).getText().toString());
        assertTrue(activity.cleanButton.isEnabled());

        activity.cleanButton.performClick();
        Intent result = ScanJunkActivityTest.waitForStartedActivity(activity);
        assertNotNull(result);
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(FileSizer.formatSize(1000), result.getStringExtra("typeData"));
        assertFalse(log.exists());
        assertTrue(photo.exists() && voice.exists() && received.exists());
        assertEquals(3000, activity.qqCleanBean.getTotalSize());
    }

    @Test
    public void withoutQQFilesNothingIsToClean() throws Exception {
        QQCleanActivity activity = openAndScan();
        assertEquals(0, activity.qqCleanBean.getTotalSize());
        assertFalse(activity.cleanButton.isEnabled());
    }

    @Test
    public void withoutStorageAccessTheScanEndsWithNothingFound() throws Exception {
        ScanJunkActivityTest.write(new File(sdcard, "tencent/MobileQQ/log/run.log"), 1000);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        QQCleanActivity activity = openAndScan();
        assertEquals(FileSizer.formatSize(0), ((TextView) activity.findViewById(R.id.tv_qq_total)).getText().toString());
        assertEquals(activity.getString(R.string.junk_found), activity.stateView.getText().toString());
        assertFalse(activity.cleanButton.isEnabled());
    }
}
