package com.cyrelor.word.modules.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.ads.sdk.AppItemBase;
import com.ads.sdk.FileSizer;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.qz.old.phone.bell.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The junk clean, as the junk tile opens it: the scan lists what it finds on storage by group and
 * the clean deletes the selected items only.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJunkActivityTest {
    private File sdcard;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sdcard = Environment.getExternalStorageDirectory();
        mount(sdcard);
    }

    /** The device's storage volume is the test's external storage folder. */
    public static void mount(File sdcard) {
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", sdcard, "storage", UserHandle.of(0), Environment.MEDIA_MOUNTED).build());
    }

    public static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Lets background work and the main looper run until done holds, 5 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen the activity opens once its background work is done, null if none in 5 s. */
    public static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static ScanJunkActivity openAndScan() throws InterruptedException {
        ScanJunkActivity activity = Robolectric.buildActivity(ScanJunkActivity.class).setup().get();
        waitFor(() -> activity.groups.get(3).loadFinished);
        assertTrue(activity.groups.get(3).loadFinished);
        return activity;
    }

    static AppItemBase only(ScanDetialJunkActivity.JunkGroup group) {
        assertEquals(1, group.items.size());
        return group.items.get(0);
    }

    @Test
    public void scanFindsEachGroupAndCleanDeletesTheSelected() throws Exception {
        install("com.example.cached");
        File cache = write(new File(sdcard, "Android/data/com.example.cached/cache/img/a.bin"), 2000);
        File apk = write(new File(sdcard, "Download/old.apk"), 3000);
        File residual = new File(sdcard, "Android/data/com.example.removed");
        write(new File(residual, "files/data.dat"), 4000);
        File log = write(new File(sdcard, "logs/debug.log"), 500);

        ScanJunkActivity activity = openAndScan();

        assertEquals(2000, only(activity.groups.get(0)).getSize());
        assertEquals(apk.getPath(), only(activity.groups.get(1)).getPath());
        assertEquals(residual.getPath(), only(activity.groups.get(2)).getPath());
        assertEquals(log.getPath(), only(activity.groups.get(3)).getPath());
        // unwanted files start unselected, the rest selected
        assertFalse(only(activity.groups.get(3)).isSelected());
        assertEquals(9000, activity.selectedSize());
        TextView button = activity.findViewById(R.id.btn_junk_clean);
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.junk_clean_selected, FileSizer.formatSize(9000)), button.getText().toString());

        button.performClick();
        Intent result = waitForStartedActivity(activity);
        assertNotNull(result);
        assertEquals(NewResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(FileSizer.formatSize(9000), result.getStringExtra("typeData"));
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertFalse(residual.exists());
        assertTrue(log.exists());
    }

    @Test
    public void groupSelectorTogglesTheWholeGroup() throws Exception {
        write(new File(sdcard, "a.log"), 100);
        write(new File(sdcard, "b.tmp"), 100);
        ScanJunkActivity activity = openAndScan();
        ScanDetialJunkActivity.JunkGroup unwanted = activity.groups.get(3);
        assertTrue(unwanted.noneSelected);

        activity.adapter.getGroupView(3, false, null, activity.listView).findViewById(R.id.selector).performClick();
        assertTrue(unwanted.allSelected);
        assertTrue(unwanted.items.get(0).isSelected() && unwanted.items.get(1).isSelected());

        activity.adapter.getChildView(3, 0, false, null, activity.listView).findViewById(R.id.selector).performClick();
        assertFalse(unwanted.allSelected);
        assertFalse(unwanted.noneSelected);
        // an unwanted file counts one byte, as UnwantedFileItem says
        assertEquals(1, activity.selectedSize());
    }

    @Test
    public void emptyStorageShowsZeroSizedGroups() throws Exception {
        ScanJunkActivity activity = openAndScan();
        for (ScanDetialJunkActivity.JunkGroup group : activity.groups) {
            assertTrue(group.items.isEmpty());
        }
        TextView size = activity.adapter.getGroupView(0, false, null, activity.listView).findViewById(R.id.fileSize);
        assertEquals("0B", size.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_junk_clean).isEnabled());
    }
}
