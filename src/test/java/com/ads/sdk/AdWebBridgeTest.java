package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.cyrelor.word.jswebview.ActivityWebView;

import example.dsp.DspServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A web page's ads through the bridge: the page asks for a slot's reward video (type 2) and hears
 * it shown and closed with the reward; a slot the config does not enable gets code 5 and no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWebBridgeTest {

    DspServer dsp;
    Activity activity;
    ActivityWebView webView;
    final List<Integer> codes = new ArrayList<>();
    final TextCallback page = new TextCallback() {
        @Override
        public void onText(String text) {
            try {
                codes.add(new JSONObject(text).getInt("code"));
            } catch (Exception e) {
                throw new AssertionError(text);
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        dsp = DspServer.start();
        System.setProperty("dsp.api", dsp.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        webView = new ActivityWebView(activity);
        root.addView(webView);
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        System.clearProperty("dsp.api");
        dsp.stop();
    }

    @Test
    public void thePageGetsItsRewardVideoAndHearsTheReward() throws Exception {
        AdWebBridge.showAdView(activity, "{\"type\":2,\"slotId\":\"reward_video\"}", webView, page);
        for (int i = 0; i < 500 && codes.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        video.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("[" + AdResult.SHOWN + ", " + AdResult.REWARDED + "]", codes.toString());
    }

    @Test
    public void aSlotTheConfigDoesNotEnableGetsCode5AndNoAd() {
        FrameLayout root = (FrameLayout) webView.getParent();
        AdWebBridge.showAdView(activity, "{\"type\":1,\"slotId\":\"no_such_slot\",\"width\":300,\"height\":200}", webView, page);
        assertEquals("[" + AdResult.DISABLED + "]", codes.toString());
        assertEquals(1, root.getChildCount());
    }
}
