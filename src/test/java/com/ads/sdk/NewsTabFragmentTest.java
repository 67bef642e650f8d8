package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.google.gson.JsonObject;

import example.dpcontent.ContentServer;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The news pages: the channel tabs, the first channel's list from the content service, its next
 * page, an article's detail and the dislike of an item.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabFragmentTest {

    private ContentServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start();
        System.setProperty("dpsdk.api", server.baseUrl());
        DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig.Builder()
                .partner("old_bell").secureKey("feed-key").appId("5100330").needInitAppLog(false).build());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsTabFragment tabs = new NewsTabFragment();
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mVideoFirstAdCodeId = "detail-video-ad";
        tabs.setNewsParams(params);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs.getFragment()).commitNow();
        waitFor(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        System.clearProperty("dpsdk.api");
        server.stop();
    }

    @Test
    public void theListPagesAndATapOpensTheArticle() throws Exception {
        JsonObject first = server.channel("__all__").get(0).getAsJsonObject();
        assertEquals(first.get("title").getAsString(), title(0));
        int firstPage = list().getAdapter().getItemCount();

        list().scrollBy(0, 20000);
        waitFor(() -> list().getAdapter().getItemCount() > firstPage);
        assertEquals(2, server.paths().stream().filter("/data/stream/v3/"::equals).count());

        list().scrollToPosition(0);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity detail = Robolectric.buildActivity(DPNewsDetailActivity.class, intent).setup().get();
        assertEquals(first.get("title").getAsString(),
                ((TextView) detail.findViewById(R.id.ttdp_detail_text_title)).getText().toString());
        WebView article = detail.findViewById(R.id.ttdp_detail_text_web_news);
        assertEquals(server.baseUrl() + "/article/" + first.get("group_id").getAsString(), shadowOf(article).getLastLoadedUrl());
    }

    @Test
    public void aTappedVideoOpensTheVideoDetailWhichPlaysIt() throws Exception {
        int position = 0;
        while (!server.channel("__all__").get(position).getAsJsonObject().get("has_video").getAsBoolean()) {
            position++;
        }
        JsonObject video = server.channel("__all__").get(position).getAsJsonObject();
        list().scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppCompatActivity detail = Robolectric.buildActivity(DPNewsDetailActivity.class, intent).setup().get();
        assertEquals(video.get("title").getAsString(),
                ((TextView) detail.findViewById(R.id.ttdp_detail_video_title)).getText().toString());
        DPPlayerView player = detail.findViewById(R.id.ttdp_detail_video_player);
        waitFor(player::isPlaying);
        assertTrue(server.paths().contains("/video/" + video.get("video_id").getAsString() + ".mp4"));

        // the detail's feed ad covers the player only while the video is paused
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, detail.findViewById(R.id.ttdp_detail_video_ad1).getVisibility());
        player.pause();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ttdp_detail_video_ad1).getVisibility());
        player.start();
        assertEquals(View.GONE, detail.findViewById(R.id.ttdp_detail_video_ad1).getVisibility());
    }

    @Test
    public void theArticleOutlivesAPauseAndResume() throws Exception {
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<DPNewsDetailActivity> detail =
                Robolectric.buildActivity(DPNewsDetailActivity.class, intent).setup();
        detail.pause().resume();
        assertNotNull(detail.get().findViewById(R.id.ttdp_detail_text_web_news));
    }

    @Test
    public void aDislikedItemLeavesTheList() throws Exception {
        int count = list().getAdapter().getItemCount();
        String second = server.channel("__all__").get(1).getAsJsonObject().get("title").getAsString();

        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_news_dislike).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.ttdp_dislike_confirm).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(count - 1, list().getAdapter().getItemCount());
        assertEquals(second, title(0));
        assertEquals(activity.getString(R.string.ttdp_dislike_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.ttdp_news_rv);
    }

    private String title(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.ttdp_news_title)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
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
