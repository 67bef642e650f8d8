package com.cyrelor.word.modules.main.deepclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AdConstants;
import com.ads.sdk.DeepCleanData;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;

import example.bxmaterial.MaterialServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Deep clean, reached from the tools tab's tile: the scan of the media store sums photos and videos,
 * and photos selected on the detail page are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanManagerAct2Test {
    private MaterialServer materialServer;
    private Application app;
    private File bigPhoto;
    private File smallPhoto;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdConfig.enabled = true;
        materialServer = MaterialServer.start();
        AdConstants.domain = materialServer.baseUrl();
        DeepCleanData.scanned = false;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 1 GB data partition, 256 MB of it free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 65536, 65536);

        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        bigPhoto = jpeg(new File(camera, "IMG_2.jpg"), 150 * 1024);
        smallPhoto = jpeg(new File(camera, "IMG_1.jpg"), 100 * 1024);
        File video = file(new File(camera, "VID_1.mp4"), new byte[512 * 1024]);
        MediaStoreProvider store = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        store.add("images", bigPhoto, "image/jpeg", 3000);
        store.add("images", smallPhoto, "image/jpeg", 2000);
        store.add("video", video, "video/mp4", 1000);
    }

    @After
    public void tearDown() {
        materialServer.stop();
    }

    @Test
    public void theTileScansAndSelectedPhotosAreDeleted() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectPage(1);
        settle();
        shadowOf(app).clearNextStartedActivities();
        main.get().fragments.get(1).getView().findViewById(R.id.function_deep).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepCleanManagerAct2.class.getName(), intent.getComponent().getClassName());

        // the main screen lives on behind it, and no scan has run yet: the page scans by itself
        assertTrue(MainActivity.isInForeground);
        ActivityController<DeepCleanManagerAct2> controller = Robolectric.buildActivity(DeepCleanManagerAct2.class, intent).setup();
        final DeepCleanManagerAct2 screen = controller.get();
        final View photos = screen.findViewById(R.id.tmi_deep_photo);
        waitUntil(() -> photos.getVisibility() == View.VISIBLE);
        assertEquals("2个文件", text(photos, R.id.tmi_count));
        assertEquals("250.00KB", text(photos, R.id.tmi_size));
        assertEquals("512.00KB", text(screen.findViewById(R.id.tmi_deep_video), R.id.tmi_size));
        assertEquals(View.GONE, screen.findViewById(R.id.tmi_deep_audio).getVisibility());
        assertEquals("762.00KB", text(screen, R.id.tv_deep_file_size_all));
        assertEquals("已使用: 768 MB / 1.0 GB", text(screen, R.id.tv_space_used));

        // the photo row opens the detail page on its tab
        photos.performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepCleanDetailAct.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(0, detailIntent.getIntExtra(DeepCleanDetailAct.EXTRA_LABEL, -1));
        DeepCleanDetailAct detail = Robolectric.buildActivity(DeepCleanDetailAct.class, detailIntent).setup().get();
        settle();
        View page = detail.fragments.get(0).getView();
        GridView grid = page.findViewById(R.id.gv_deep_items);
        assertEquals(2, grid.getAdapter().getCount());

        // a tap on a thumbnail previews it, a tap on the preview closes it
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        settle();
        ViewPager preview = page.findViewById(R.id.vp_deep_preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(1, preview.getCurrentItem());
        assertEquals(View.VISIBLE, preview.getChildAt(0).findViewById(R.id.iv_large_photo).getVisibility());
        preview.getChildAt(0).findViewById(R.id.iv_large_photo).performClick();
        assertEquals(View.GONE, preview.getVisibility());

        // newest first: the 150 KB photo is selected and deleted
        grid.getChildAt(0).findViewById(R.id.cb_deep_check).performClick();
        TextView delete = page.findViewById(R.id.tv_deep_delete);
        assertEquals("删除 150.00KB", delete.getText().toString());
        delete.performClick();
        waitUntil(() -> !bigPhoto.exists());
        assertTrue(smallPhoto.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(delete.isEnabled());

        // back on the result page the sums follow
        detail.finish();
        controller.pause().resume();
        assertEquals("1个文件", text(photos, R.id.tmi_count));
        assertEquals("100.00KB", text(photos, R.id.tmi_size));
        assertEquals("612.00KB", text(screen, R.id.tv_deep_file_size_all));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main thread's due work and the next frames. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Background work (the scan, the deletion) ends on other threads. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A real JPEG, padded with zeros to the given size (decoders stop at its end marker). */
    private static File jpeg(File target, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return file(target, Arrays.copyOf(out.toByteArray(), size));
    }

    private static File file(File target, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
        }
        return target;
    }

    /**
     * The system media store under "media": one table of files, which the images, video and audio
     * collections (content://media/external/images/media, ...) show by kind and content://media/
     * external/file shows whole.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, kind TEXT, _data TEXT, _size INTEGER,"
                    + " mime_type TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, orientation INTEGER)");
            return true;
        }

        void add(String kind, File file, String mimeType, long date) {
            ContentValues values = new ContentValues();
            values.put("kind", kind);
            values.put("_data", file.getAbsolutePath());
            values.put("_size", file.length());
            values.put("mime_type", mimeType);
            values.put("datetaken", date);
            values.put("date_added", date / 1000);
            values.put("date_modified", date / 1000);
            values.put("orientation", 0);
            db.insert("files", null, values);
        }

        /** The collection's kind ("images", "video", "audio"), or null for "file", which shows all. */
        private static String kind(Uri uri) {
            String kind = uri.getPathSegments().get(1);
            return kind.equals("file") ? null : kind;
        }

        private static String where(Uri uri, String selection) {
            if (kind(uri) == null) {
                return selection;
            }
            return selection == null ? "kind = ?" : "kind = ? AND (" + selection + ")";
        }

        private static String[] args(Uri uri, String[] selectionArgs) {
            if (kind(uri) == null) {
                return selectionArgs;
            }
            String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
            args[0] = kind(uri);
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            return args;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("files", where(uri, selection), args(uri, selectionArgs));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
