package com.cyrelor.word.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.google.gson.JsonObject;

import example.dpcontent.ContentServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The draw-video page as a host shows it: VideoFragment after DPSdk.init, its draw widget's pages
 * filled from the content service (the stand-in on 127.0.0.1), with their like and report.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start();
        System.setProperty("dpsdk.api", server.baseUrl());
        DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig.Builder()
                .partner("old_bell").secureKey("feed-key").appId("5100330").needInitAppLog(false).build());
    }

    @After
    public void tearDown() {
        System.clearProperty("dpsdk.api");
        server.stop();
    }

    @Test
    public void hostedVideoFragmentShowsTheServersFirstVideoAndPlaysIt() throws Exception {
        View root = host().findViewById(android.R.id.content);
        waitFor(() -> pageShowing(root));

        JsonObject first = server.channel("hotsoon_video").get(0).getAsJsonObject();
        View page = currentPage(root);
        assertEquals(first.get("title").getAsString(), text(page, R.id.ttdp_draw_item_desc));
        assertEquals(first.getAsJsonObject("user").get("name").getAsString(), text(page, R.id.ttdp_draw_item_name));
        assertEquals(first.get("digg_count").getAsString(), text(page, R.id.ttdp_draw_item_like));
        DPPlayerView player = page.findViewById(R.id.ttdp_draw_item_player);
        waitFor(player::isPlaying);
        assertTrue(server.paths().contains("/video/" + first.get("video_id").getAsString() + ".mp4"));
    }

    @Test
    public void aLikeIsSentOnceEachWayAndCounted() throws Exception {
        View root = host().findViewById(android.R.id.content);
        waitFor(() -> pageShowing(root));
        View page = currentPage(root);
        JsonObject first = server.channel("hotsoon_video").get(0).getAsJsonObject();
        int likes = first.get("digg_count").getAsInt();
        TextView like = page.findViewById(R.id.ttdp_draw_item_like);

        like.performClick();
        assertEquals(String.valueOf(likes + 1), text(page, R.id.ttdp_draw_item_like));
        like.performClick();
        like.performClick();
        assertEquals(String.valueOf(likes + 1), text(page, R.id.ttdp_draw_item_like));
        waitFor(() -> server.actions().size() >= 2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // liked, unliked, liked again: the second like is not sent again (the two go out at once,
        // so they may arrive in either order)
        assertEquals(2, server.actions().size());
        Set<String> sent = new HashSet<>();
        for (Map<String, String> action : server.actions()) {
            sent.add(action.get("action") + " " + action.get("group_id"));
        }
        String group = first.get("group_id").getAsString();
        assertEquals(new HashSet<>(Arrays.asList("digg " + group, "undigg " + group)), sent);
    }

    @Test
    public void aReportWithItsReasonReachesTheServer() throws Exception {
        VideoFragment fragment = new VideoFragment();
        AppCompatActivity activity = host(fragment);
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> pageShowing(root));

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment.drawWidget.getReportFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView reasons = activity.findViewById(R.id.ttdp_report_list);
        // the first reason, 318 内容质量差
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_item_radio_btn).performClick();
        ((TextView) activity.findViewById(R.id.ttdp_report_complain_des)).setText("标题和内容不符");
        activity.findViewById(R.id.ttdp_btn_report_commit).performClick();

        waitFor(() -> !server.reports().isEmpty());
        JsonObject first = server.channel("hotsoon_video").get(0).getAsJsonObject();
        assertEquals("318", server.reports().get(0).get("report_type"));
        assertEquals(first.get("group_id").getAsString(), server.reports().get(0).get("group_id"));
        assertEquals("标题和内容不符", server.reports().get(0).get("desc"));
    }

    @Test
    public void withTheServerDownThePageShowsItsErrorView() throws Exception {
        server.stop();
        View root = host().findViewById(android.R.id.content);
        waitFor(() -> root.findViewById(R.id.ttdp_draw_error_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((VerticalViewPager) root.findViewById(R.id.ttdp_draw_pager)).getChildCount());
    }

    private AppCompatActivity host() {
        return host(new VideoFragment());
    }

    /**
     * As a pager shows a page: the fragment's view is made, the page becomes visible, then resumes.
     */
    private static AppCompatActivity host(VideoFragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        controller.start();
        fragment.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        controller.resume().visible();
        return activity;
    }

    private static boolean pageShowing(View root) {
        View page = currentPage(root);
        return page != null && text(page, R.id.ttdp_draw_item_desc).length() > 0;
    }

    private static View currentPage(View root) {
        VerticalViewPager pager = root.findViewById(R.id.ttdp_draw_pager);
        if (pager == null) {
            return null;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() || pager.getChildCount() == 1) {
                return child;
            }
        }
        return pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
    }

    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
