package com.cyrelor.word.modules.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AdConstants;
import com.ads.sdk.AdResult;
import com.ads.sdk.HiddenWebView;
import com.ads.sdk.WebContentActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;

import example.bxmaterial.MaterialServer;
import example.dsp.DspServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The campaign (H5) page: the tools tab's top banner opens the material server's campaign page,
 * whose bridge calls for ads are answered to the page with the call's request id.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {

    private MaterialServer materials;

    @Before
    public void setUp() throws Exception {
        AdConfig.enabled = true;
        materials = MaterialServer.start();
        AdConstants.domain = materials.baseUrl();
    }

    @After
    public void tearDown() {
        materials.stop();
    }

    /** The tools tab's banner, once the material server's image is in, tapped as a user does. */
    private ActiveGamePageActivity openCampaignFromTheToolsTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(1);
        View banner = main.fragments.get(1).getView().findViewById(R.id.function_top_active_iv);
        for (int i = 0; i < 500 && banner.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        banner.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActiveGamePageActivity.class.getName(), page.getComponent().getClassName());
        ActiveGamePageActivity activity = Robolectric.buildActivity(ActiveGamePageActivity.class, page).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The page's calls the app makes (javascript: URLs), in order, while the main thread runs. */
    private static List<String> callsToThePage(WebView web) {
        List<String> calls = new ArrayList<>();
        String last = shadowOf(web).getLastLoadedUrl();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            String now = shadowOf(web).getLastLoadedUrl();
            if (!Objects.equals(now, last)) {
                calls.add(now);
                last = now;
            }
        }
        return calls;
    }

    private static List<String> pageAsks(HiddenWebView web, String message) {
        ((HiddenWebView.JsBridge) shadowOf(web).getJavascriptInterface("android")).showInterface(message);
        return callsToThePage(web);
    }

    @Test
    public void theBannerOpensTheCampaignPageAndItsAdCallsAreAnswered() throws Exception {
        ActiveGamePageActivity activity = openCampaignFromTheToolsTab();
        assertEquals("农场", activity.tvTitle.getText().toString());
        HiddenWebView web = activity.campaignFragment.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(materials.baseUrl() + "/material/campaign?appId=5100330&placeId=function_top&adSources=1%2C2%2C3%2C4&userId="));

        // type 1 is Pangle's reward video, type 2 Tencent's; the page hears each under its request id
        assertEquals("[javascript:setVideoLoad(\"r1\"), javascript:setVideoExposeComplete(\"r1\"), javascript:setVideoClose(\"r1\")]",
                pageAsks(web, "{\"method\":\"showAd\",\"params\":\"{\\\"adType\\\":\\\"1\\\",\\\"pid\\\":\\\"function_top_video\\\",\\\"requestId\\\":\\\"r1\\\"}\"}").toString());
        assertEquals("[javascript:setVideoExposeComplete(\"r2\"), javascript:setVideoClose(\"r2\"), javascript:setVideoLoad(\"r2\")]",
                pageAsks(web, "{\"method\":\"showAd\",\"params\":\"{\\\"adType\\\":\\\"2\\\",\\\"pid\\\":\\\"function_top_video\\\",\\\"requestId\\\":\\\"r2\\\"}\"}").toString());
        // a network that fails to load tells the page so
        assertEquals("[javascript:setVideoError(\"r3\")]",
                pageAsks(web, "{\"method\":\"showAd\",\"params\":\"{\\\"adType\\\":\\\"1\\\",\\\"pid\\\":\\\"\\\",\\\"requestId\\\":\\\"r3\\\"}\"}").toString());
        // a message that is not JSON, or an unknown method, reaches nothing
        assertEquals("[]", pageAsks(web, "showAd r4").toString());
        assertEquals("[]", pageAsks(web, "{\"method\":\"openWallet\",\"params\":\"{}\"}").toString());
    }

    @Test
    public void theAppsOwnAdCallsGoThroughTheBridgeAndAreAnsweredToTheCallback() throws Exception {
        DspServer dsp = DspServer.start();
        System.setProperty("dsp.api", dsp.baseUrl());
        try {
            HiddenWebView web = openCampaignFromTheToolsTab().campaignFragment.webView;
            // type 2: the slot's reward video; the page hears it shown through its callback
            ((HiddenWebView.JsBridge) shadowOf(web).getJavascriptInterface("android")).showInterface(
                    "{\"method\":\"showAdView\",\"params\":\"{\\\"type\\\":2,\\\"slotId\\\":\\\"reward_video\\\"}\",\"callback\":\"onAdView\"}");
            for (int i = 0; i < 500 && answerCode(shadowOf(web).getLastLoadedUrl()) != AdResult.SHOWN; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(AdResult.SHOWN, answerCode(shadowOf(web).getLastLoadedUrl()));
            ShadowDialog.getLatestDialog().dismiss();
            ShadowLooper.idleMainLooper();
            // type 1 for a slot the config does not enable: code 5, no ad
            List<String> answers = pageAsks(web, "{\"method\":\"showAdView\",\"params\":\"{\\\"type\\\":1,\\\"slotId\\\":\\\"no_such_slot\\\"}\",\"callback\":\"onAdView\"}");
            assertEquals(1, answers.size());
            assertEquals(AdResult.DISABLED, answerCode(answers.get(0)));
            // a malformed payload is only printed: the callback is never called
            assertEquals("[]", pageAsks(web, "{\"method\":\"showAdView\",\"params\":\"type=1\",\"callback\":\"onAdView\"}").toString());
        } finally {
            System.clearProperty("dsp.api");
            dsp.stop();
        }
    }

    /** The code of the bridge's answer in a call of the page's onAdView, or -1 for another call. */
    private static int answerCode(String call) throws Exception {
        if (call == null || !call.startsWith("javascript:onAdView(")) {
            return -1;
        }
        String text = (String) new JSONTokener(call.substring("javascript:onAdView(".length(), call.length() - 1)).nextValue();
        return new JSONObject(text).getInt("code");
    }

    @Test
    public void aGivenPageOpensInTheWebContentPageAndBackHandsItsCallback() {
        String page = materials.baseUrl() + "/material/campaign?placeId=function_top";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("url", page).putExtra("call_back", "done");
        WebContentActivity activity = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();
        assertEquals(page, shadowOf(activity.fragment.webView).getLastLoadedUrl());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("call_back"));
    }
}
