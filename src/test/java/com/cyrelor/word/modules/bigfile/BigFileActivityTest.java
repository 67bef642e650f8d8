package com.cyrelor.word.modules.bigfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ads.sdk.BigFileDatabase;
import com.ads.sdk.BigFileScanner;
import com.ads.sdk.FileItem2;
import com.cyrelor.bigfile.ui.BigFileIgnoreListActivity;
import com.cyrelor.word.modules.storage.ScanJunkActivityTest;
import com.qz.old.phone.bell.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Big files, as the home card or push opens it: files from 10 MB on are listed; a selected one is
 * deleted after the dialog, another is ignored and shows in the ignore list until taken off it.
 */
@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {
    private File sdcard;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sdcard = Environment.getExternalStorageDirectory();
        ScanJunkActivityTest.mount(sdcard);
        // the scanner and the database are app-wide: this test's storage and database
        BigFileScanner.scanRoots.clear();
        BigFileScanner.fileItems.clear();
        BigFileDatabase.InstanceHolder.instance = new BigFileDatabase();
    }

    private static File sized(File file, long bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private static BigFileActivity openAndScan() throws InterruptedException {
        BigFileActivity activity = Robolectric.buildActivity(BigFileActivity.class).setup().get();
        ScanJunkActivityTest.waitFor(() -> activity.scanFinished);
        assertTrue(activity.scanFinished);
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void select(BigFileActivity activity, String name) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            if (activity.adapter.getItems().get(i).getFileName().equals(name)) {
                RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                holder.itemView.findViewById(R.id.iv_file_selected).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void listsBigFilesDeletesAndIgnores() throws Exception {
        File movie = sized(new File(sdcard, "Movies/trip.mp4"), 12L << 20);
        File archive = sized(new File(sdcard, "Download/backup.zip"), 11L << 20);
        sized(new File(sdcard, "Download/small.txt"), 1024);

        BigFileActivity activity = openAndScan();
        assertEquals(2, activity.adapter.getItemCount());

        select(activity, "backup.zip");
        assertTrue(activity.deleteButton.isEnabled());
        activity.deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_delete).performClick();
        assertFalse(archive.exists());
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.deleteButton.isEnabled());

        select(activity, "trip.mp4");
        activity.ignoreButton.performClick();
        assertTrue(movie.exists());
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        activity.findViewById(R.id.tv_bf_whitelist).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        BigFileIgnoreListActivity ignoreList = Robolectric.buildActivity(BigFileIgnoreListActivity.class, started).setup().get();
        RecyclerView list = ignoreList.findViewById(R.id.bf_ignore_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ignoreList.findViewById(R.id.ll_ignore_list_empty).getVisibility());

        // taken off the list, the file is a big file again for the next scan
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ignore_remove).performClick();
        assertEquals(View.VISIBLE, ignoreList.findViewById(R.id.ll_ignore_list_empty).getVisibility());
        assertTrue(BigFileDatabase.getInstance().getBigFileTable().getAll().isEmpty());
        BigFileActivity again = openAndScan();
        assertEquals(1, again.adapter.getItemCount());
        FileItem2 listed = again.adapter.getItems().get(0);
        assertEquals(movie.getPath(), listed.getPath());
    }

    @Test
    public void tappingRemoveTwiceBeforeTheIgnoreListRebindsTakesTheFileOffOnce() throws Exception {
        sized(new File(sdcard, "Movies/trip.mp4"), 12L << 20);
        BigFileActivity activity = openAndScan();
        select(activity, "trip.mp4");
        activity.ignoreButton.performClick();
        activity.findViewById(R.id.tv_bf_whitelist).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        BigFileIgnoreListActivity ignoreList = Robolectric.buildActivity(BigFileIgnoreListActivity.class, started).setup().get();
        RecyclerView list = ignoreList.findViewById(R.id.bf_ignore_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View remove = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ignore_remove);
        remove.performClick();
        remove.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ignoreList.findViewById(R.id.ll_ignore_list_empty).getVisibility());
    }

    @Test
    public void openHandsTheFileToAnotherAppAsAReadableContentUri() throws Exception {
        sized(new File(sdcard, "Movies/trip.mp4"), 12L << 20);
        BigFileActivity activity = openAndScan();
        forgetFileProviderRoots();
        try {
            activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_open_file).performClick();
        } finally {
            forgetFileProviderRoots();
        }
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * FileProvider keeps the roots it first resolved for the JVM's life, and each test has its own
     * storage folders.
     */
    private static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void noBigFileShowsTheEmptyView() throws Exception {
        sized(new File(sdcard, "Download/small.txt"), 1024);
        BigFileActivity activity = openAndScan();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
