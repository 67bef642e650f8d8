package com.cyrelor.word.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ads.sdk.AdConfig;
import com.ads.sdk.ApiClient;
import com.ads.sdk.AudioPlayer;
import com.ads.sdk.LoadingDialog;
import com.ads.sdk.LoadingDialog3;
import com.ads.sdk.RingEditor;
import com.ads.sdk.VoiceCacheManager;
import com.cyrelor.word.bean.RingBean;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;

import example.ringstore.RingStoreServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The ringtones tab (first tab of MainActivity): its RingListFragment pages the stand-in ring
 * catalogue server, plays, pauses and resumes a ring, and sets one as the default ringtone.
 * The API is pointed at the server through AdConfig.baseUrl; the hard-coded audio host
 * appstatic.ringstore.example reaches it through the JVM's HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class RingListFragmentTest {

    private RingStoreServer server;
    private ActivityController<? extends FragmentActivity> controller;

    @Before
    public void setUp() throws IOException {
        server = RingStoreServer.start();
        pointAppAt(server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        AudioPlayer.instance = null;
        LoadingDialog.dialog = null;
        RingEditor.editorDialog = null;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AudioPlayer.getInstance().stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void firstTabLoadsPageOneThenPageTwoOnScroll() throws Exception {
        RingListFragment fragment = launchFirstTab();
        waitFor("page 1", () -> fragment.adapter.getData().size() == 12);
        assertEquals("老人机经典来电", ring(fragment, 0).getName());
        assertEquals(0, ring(fragment, 0).getSort());

        fragment.recyclerView.scrollToPosition(11);
        waitFor("page 2", () -> fragment.adapter.getData().size() == 20);
        assertEquals(2, fragment.page);
        assertEquals("雨滴叮咚", ring(fragment, 12).getName());
        assertEquals(12, ring(fragment, 12).getSort());
    }

    @Test
    public void playPauseResumeChangesTheItemState() throws Exception {
        RingListFragment fragment = launchFirstTab();
        waitFor("page 1", () -> fragment.adapter.getData().size() == 12);
        RingBean ring = ring(fragment, 3);

        clickInRow(fragment, 3, R.id.img_play_pause);
        waitFor("playing", () -> AudioPlayer.getInstance().isPlaying());
        assertEquals(2, ring.getPlay());
        waitFor("pause icon shown", () -> rowView(fragment, 3, R.id.img_play_pause).getVisibility() == View.VISIBLE);

        clickInRow(fragment, 3, R.id.img_play_pause);
        assertTrue(AudioPlayer.getInstance().isPaused());
        assertEquals(3, ring.getPlay());

        clickInRow(fragment, 3, R.id.img_play_pause);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        assertEquals(2, ring.getPlay());
    }

    @Test
    public void tappingASecondRowWhileOnePlaysPlaysTheSecondRing() throws Exception {
        RingListFragment fragment = launchFirstTab();
        waitFor("page 1", () -> fragment.adapter.getData().size() == 12);

        clickInRow(fragment, 3, R.id.img_play_pause);
        waitFor("ring 3 playing", () -> AudioPlayer.getInstance().isPlaying());

        clickInRow(fragment, 2, R.id.img_play_pause);
        waitFor("ring 2 playing", () -> ring(fragment, 2).getPlay() == 2 && AudioPlayer.getInstance().isPlaying());
        assertEquals(0, ring(fragment, 3).getPlay());
        assertEquals("http://appstatic.ringstore.example/app38/" + ring(fragment, 2).getSrc(),
                AudioPlayer.getInstance().handle.source);
    }

    @Test
    public void auditionOfAMissingSoundCachesNothingAndOpensNoEditor() throws Exception {
        RingListFragment fragment = launchFirstTab();
        waitFor("page 1", () -> fragment.adapter.getData().size() == 12);
        ring(fragment, 0).setSrc("missing.mp3");

        clickInRow(fragment, 0, R.id.tv_audition);
        waitFor("the wait dialog closed", () -> LoadingDialog.dialog == null);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog3));
        assertFalse(new File(VoiceCacheManager.getInstance().getCachePath(), "missing.mp3").exists());
        assertNull(RingEditor.editorDialog);
    }

    @Test
    public void setAsRingtoneWritesTheDefaultRingtone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        RingListFragment fragment = launchFirstTab();
        waitFor("page 1", () -> fragment.adapter.getData().size() == 12);

        clickInRow(fragment, 0, R.id.tv_set);
        waitFor("the choice of sound", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();

        String ringtone = Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE);
        assertNotNull(ringtone);
        assertTrue(ringtone, ringtone.startsWith("content://media/"));
        assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.downloadedFile.getName(), fragment.downloadedFile.length() > 44);
    }

    @Test
    public void setAsRingtoneGoesOnWhenWriteSettingsAreGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        RingListFragment fragment = launchFirstTab();
        waitFor("page 1", () -> fragment.adapter.getData().size() == 12);

        clickInRow(fragment, 0, R.id.tv_set);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());

        // granted in the settings screen, then back
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(controller.get()).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        waitFor("the choice of sound", () -> ShadowDialog.getLatestDialog() != ask
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownLeavesTheEmptyListWithoutCrash() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointAppAt("http://127.0.0.1:" + closedPort + "/");
        RingListFragment fragment = launchFirstTab();
        waitFor("the no-data toast", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, fragment.adapter.getData().size());
        assertEquals(1, fragment.page);
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void emptyPageLeavesTheEmptyList() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RingListFragment fragment = RingListFragment.newInstance("none");
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        waitFor("the no-data toast", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, fragment.adapter.getData().size());
        assertFalse(controller.get().isFinishing());
    }

    private static void pointAppAt(String baseUrl) {
        AdConfig.baseUrl = baseUrl;
        ApiClient.service = null;
    }

    private RingListFragment launchFirstTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controller = main;
        idle();
        for (Fragment f : main.get().bellFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof RingListFragment && "remen".equals(f.getArguments().getString("tag"))) {
                return (RingListFragment) f;
            }
        }
        throw new AssertionError("the first tab holds no RingListFragment for remen");
    }

    private static RingBean ring(RingListFragment fragment, int position) {
        return fragment.adapter.getData().get(position).getRingBean();
    }

    private static View rowView(RingListFragment fragment, int position, int id) {
        RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView.findViewById(id);
    }

    private static void clickInRow(RingListFragment fragment, int position, int id) {
        idle();
        rowView(fragment, position, id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the main looper run (and its clock move on) until the condition holds; at most 10 s. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The device's media store, kept in memory: rows of _id, _data and title. */
    public static class FakeMediaStore extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();
        private long nextId = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title"});
            for (ContentValues row : rows) {
                if (matches(row, selectionArgs)) {
                    cursor.addRow(new Object[]{row.getAsLong("_id"), row.getAsString("_data"), row.getAsString("title")});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            long id = nextId++;
            row.put("_id", id);
            rows.add(row);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            int count = 0;
            for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
                if (matches(it.next(), selectionArgs)) {
                    it.remove();
                    count++;
                }
            }
            return count;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            int count = 0;
            for (ContentValues row : rows) {
                if (matches(row, selectionArgs)) {
                    row.putAll(values);
                    count++;
                }
            }
            return count;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/*";
        }

        /** Selections here are always "_data=?". */
        private static boolean matches(ContentValues row, String[] selectionArgs) {
            return selectionArgs != null && selectionArgs[0].equals(row.getAsString("_data"));
        }
    }
}
