package com.cyrelor.word.modules.main.wechatclean.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AdConstants;
import com.ads.sdk.ApiClient;
import com.ads.sdk.FileSizer;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.qz.old.phone.bell.R;

import example.bxmaterial.MaterialServer;
import example.ringstore.RingStoreServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * WeChat clean, opened from its tile on the tools tab: the scan finds WeChat's files by kind, the
 * one-tap clean deletes the cache and opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCleanActivityTest {
    private static final String ACCOUNT = "0123456789abcdef0123456789abcdef";
    private MaterialServer materialServer;
    private RingStoreServer ringServer;
    private Application app;
    private File picture;
    private File cache;

    @Before
    public void setUp() throws Exception {
        AdConfig.enabled = true;
        materialServer = MaterialServer.start();
        AdConstants.domain = materialServer.baseUrl();
        // the ringtones tab of the start loads its list from the stand-in catalogue
        ringServer = RingStoreServer.start();
        AdConfig.baseUrl = ringServer.baseUrl();
        ApiClient.service = null;
        app = RuntimeEnvironment.getApplication();
        NewMainFragment.wechatBean = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File sdcard = Environment.getExternalStorageDirectory();
        File account = new File(sdcard, "tencent/MicroMsg/" + ACCOUNT);
        picture = write(new File(account, "image2/ab/pic.jpg"), 3000);
        write(new File(account, "voice2/msg.amr"), 200);
        write(new File(account, "video/clip.mp4"), 5000);
        write(new File(sdcard, "tencent/MicroMsg/Download/report.pdf"), 700);
        cache = write(new File(sdcard, "Android/data/com.tencent.mm/cache/web/page.tmp"), 4000);
    }

    @After
    public void tearDown() {
        materialServer.stop();
        ringServer.stop();
    }

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** The app's start, the tools tab, a tap on the WeChat tile, then the screen it started. */
    private WeChatCleanActivity openFromTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        main.fragments.get(1).getView().findViewById(R.id.function_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WeChatCleanActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WeChatCleanActivity.class, started).setup().get();
    }

    /** Runs the main looper until the scan's six reports are in (the scan starts 2 s after creation). */
    private static void awaitScan(WeChatCleanActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 250 && activity.refresh < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, activity.refresh);
    }

    @Test
    public void scanShowsTheSizesAndOneTapCleanDeletesTheCache() throws Exception {
        WeChatCleanActivity activity = openFromTile();
        awaitScan(activity);

        assertEquals(12900, activity.totalSize);
        assertEquals(4000, activity.cacheSize);
        assertEquals(8900, activity.handTotalSize);
        assertEquals(FileSizer.format(12900), ((TextView) activity.findViewById(R.id.cv_trash_number)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wechat_module_pic).getVisibility());
        assertEquals(FileSizer.formatCompact(3000), ((TextView) activity.picModule.findViewById(R.id.tmi_size)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wechat_module_file).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wechat_module_emoji).getVisibility());
        assertEquals(1, activity.mselcetChatlist.size());

        View oneTap = activity.findViewById(R.id.tv_one_tap_del);
        assertTrue(oneTap.isEnabled());
        oneTap.performClick();
        // the clean runs in the background, then the finish panel slides in and the result page opens
        Intent result = null;
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5, result.getIntExtra("type", 0));
        assertEquals(activity.getSizeText(4000), result.getStringExtra("typeData"));
        assertFalse(cache.exists());
        assertTrue(picture.exists());
        assertEquals(8900, NewMainFragment.wechatBean.getTotalSize());
        assertEquals(0, NewMainFragment.wechatBean.getCacheSize());
        assertEquals(View.GONE, activity.findViewById(R.id.cache_item_view).getVisibility());
        assertEquals(FileSizer.format(8900), ((TextView) activity.findViewById(R.id.cv_trash_number)).getText().toString());

        // the result page tells the cleaned size
        NewResultActivity page = Robolectric.buildActivity(NewResultActivity.class, result).setup().get();
        assertEquals("已清理" + activity.getSizeText(4000), ((TextView) page.findViewById(R.id.finish_tv_des)).getText().toString());
    }

    @Test
    public void thePicturesPageDeletesTheSelectedFile() throws Exception {
        WeChatCleanActivity activity = openFromTile();
        awaitScan(activity);
        activity.picModule.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanChatActivity.class.getName(), started.getComponent().getClassName());
        CleanChatActivity page = Robolectric.buildActivity(CleanChatActivity.class, started).setup().get();
        ListView list = page.findViewById(R.id.lv_deep_items);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("pic.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.tv_deep_name)).getText().toString());
        assertEquals(FileSizer.formatSize(3000), ((TextView) list.getChildAt(0).findViewById(R.id.tv_deep_size)).getText().toString());

        shadowOf(list).performItemClick(0);
        page.findViewById(R.id.tv_deep_delete).performClick();
        assertFalse(picture.exists());
        assertEquals(0, list.getAdapter().getCount());

        // back on the WeChat page the sums follow
        page.finish();
        activity.onPause();
        activity.onResume();
        assertEquals(FileSizer.format(9900), ((TextView) activity.findViewById(R.id.cv_trash_number)).getText().toString());
    }

    @Test
    public void backWithFilesLeftAsksFirst() throws Exception {
        WeChatCleanActivity activity = openFromTile();
        awaitScan(activity);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_leave).performClick();
        assertTrue(activity.isFinishing());
    }
}
