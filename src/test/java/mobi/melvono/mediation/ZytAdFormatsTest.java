package mobi.melvono.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.sdk.AdRequestCache;
import com.ads.sdk.DataReporter;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.BannerAdListener;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;
import com.zyt.med.internal.reward.urlreward.UrlRewardActivity;
import com.zyt.mediation.custom.CustomAdListener;
import com.zyt.mediation.custom.CustomAdResponse;
import com.zyt.mediation.draw.DrawNativeLoadAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;
import com.zyt.mediation.floatAd.FloatAdListener;
import com.zyt.mediation.floatAd.FloatAdResponse;
import com.zyt.mediation.floatAd.FloatPlusAdListener;
import com.zyt.mediation.floatAd.FloatPlusAdResponse;
import com.google.gson.JsonObject;

import example.dsp.DspServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Each ad format through its Zyt* entry as the app's start has set up the mediation SDK
 * (local_config_shop.json names the network of each slot): a load answers with the ad for the
 * slot, showing it reaches the show callbacks, a tap the click and closing the close. The maker's
 * DSP is the local stand-in server; Pangle the stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ZytAdFormatsTest {

    static DspServer dsp;

    @BeforeClass
    public static void startDsp() throws Exception {
        dsp = DspServer.start();
        System.setProperty("dsp.api", dsp.baseUrl());
    }

    @AfterClass
    public static void stopDsp() {
        System.clearProperty("dsp.api");
        dsp.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    static List<String> events() {
        return new ArrayList<>();
    }

    MediationAdShowListener recorder(final List<String> events) {
        return new MediationAdShowListener() {
            @Override
            public void onAdShow(String tag) {
                events.add("show " + tag);
            }

            @Override
            public void onAdClicked(String tag) {
                events.add("click " + tag);
            }

            @Override
            public void onClose(String tag) {
                events.add("close " + tag);
            }
        };
    }

    @Test
    public void bannerLoadsShowsInTheContainerAndReportsItsClick() throws Exception {
        assertTrue(DataReporter.isReady());
        final List<String> events = events();
        final BannerAdResponse[] loaded = new BannerAdResponse[1];
        ZytBannerAd.loadAd("banner_bottom", new BannerAdListener() {
            @Override
            public void onAdLoaded(String slotId, BannerAdResponse response) {
                events.add("loaded " + slotId);
                loaded[0] = response;
            }

            @Override
            public void onAdClicked(String slotId) {
                events.add("click " + slotId);
            }

            @Override
            public void onAdClosed(String slotId) {
                events.add("close " + slotId);
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        await(() -> loaded[0] != null || !events.isEmpty());
        assertEquals("[loaded banner_bottom]", events.toString());

        final int before = dsp.events().size();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        loaded[0].show(container);
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        TextView face = (TextView) banner.getChildAt(0);
        assertTrue(face.getText().toString().contains("zbn2001"));
        face.performClick();
        assertEquals("[loaded banner_bottom, click banner_bottom]", events.toString());
        // the DSP heard the win notice, the impression and the click
        await(() -> dsp.events().size() >= before + 3);
        assertEquals(before + 3, dsp.events().size());
    }

    @Test
    public void rewardVideoPlaysInADialogAndEarnsTheRewardAfterItsLength() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = events();
        final RewardAdResponse[] loaded = new RewardAdResponse[1];
        AdRequestCache.loadRewardAd("reward_video", new RewardAdLoadListener() {
            @Override
            public void onLoaded(String placementId, RewardAdResponse response) {
                events.add("loaded " + placementId);
                loaded[0] = response;
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        await(() -> !events.isEmpty());
        assertEquals("[loaded reward_video]", events.toString());

        loaded[0].show(new RewardAdShowListener() {
            @Override
            public void onADShow(String adUnitId) {
                events.add("show " + adUnitId);
            }

            @Override
            public void onADClick(String adUnitId) {
                events.add("click " + adUnitId);
            }

            @Override
            public void onADFinish(String adUnitId, boolean rewarded) {
                events.add("finish " + adUnitId + " " + rewarded);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded reward_video, show reward_video, finish reward_video true]", events.toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawAdShowsInTheContainerAndReportsShowAndClick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = events();
        final MediationDrawAdResponse[] loaded = new MediationDrawAdResponse[1];
        ZytDrawNativeAd.loadAd("draw_video", new DrawNativeLoadAdListener() {
            @Override
            public void onAdLoaded(String slotId, MediationDrawAdResponse response) {
                events.add("loaded " + slotId);
                loaded[0] = response;
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        await(() -> !events.isEmpty());
        assertEquals("[loaded draw_video]", events.toString());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        loaded[0].showAd(container, recorder(events));
        ShadowLooper.idleMainLooper();
        container.getChildAt(0).performClick();
        assertEquals("[loaded draw_video, show draw_video, click draw_video]", events.toString());
    }

    @Test
    public void floatAdsAskForTheCallersSizeShowTheirIconAndReportShowClickAndClose() throws Exception {
        final List<String> events = events();
        final FloatAdResponse[] icon = new FloatAdResponse[1];
        final FloatPlusAdResponse[] plus = new FloatPlusAdResponse[1];
        int asked = dsp.requests().size();
        ZytFloatAd.loadFloatAd("float_icon", AdParam.create().setSize(64, 64).build(), new FloatAdListener() {
            @Override
            public void onAdLoaded(String slotId, FloatAdResponse response) {
                events.add("loaded " + slotId);
                icon[0] = response;
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        ZytFloatAd.loadFloatPlusAd("float_plus", AdParam.create().setSize(90, 90).build(), new FloatPlusAdListener() {
            @Override
            public void onAdLoaded(String slotId, FloatPlusAdResponse response) {
                events.add("loaded " + slotId);
                plus[0] = response;
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        await(() -> events.size() >= 2);
        assertTrue(events.toString(), events.contains("loaded float_icon") && events.contains("loaded float_plus"));
        events.clear();
        List<String> sizes = new ArrayList<>();
        for (JsonObject request : dsp.requests().subList(asked, dsp.requests().size())) {
            JsonObject banner = request.getAsJsonArray("imp").get(0).getAsJsonObject().getAsJsonObject("banner");
            sizes.add(banner.get("w") + "x" + banner.get("h"));
        }
        Collections.sort(sizes);
        assertEquals("[64x64, 90x90]", sizes.toString());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        icon[0].show(container, recorder(events));
        plus[0].show(container, recorder(events));
        assertEquals(2, container.getChildCount());
        for (ViewGroup ad : new ViewGroup[]{(ViewGroup) container.getChildAt(0), (ViewGroup) container.getChildAt(1)}) {
            ad.getChildAt(0).performClick();
            ad.getChildAt(1).performClick();
        }
        assertEquals(0, container.getChildCount());
        assertEquals("[show float_icon, show float_plus, click float_icon, close float_icon, click float_plus, close float_plus]",
                events.toString());
    }

    @Test
    public void customAdHandsItsDataToTheAppWhichReportsExposureAndClick() throws Exception {
        final List<String> events = events();
        final CustomAdResponse[] loaded = new CustomAdResponse[1];
        ZytCustomAd.loadAd("custom_card", null, new CustomAdListener() {
            @Override
            public void onAdLoaded(String slotId, CustomAdResponse response) {
                events.add("loaded " + slotId);
                loaded[0] = response;
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                events.add("error " + errorMsg);
            }
        });
        await(() -> !events.isEmpty());
        assertEquals("[loaded custom_card]", events.toString());

        JSONObject ad = new JSONObject(loaded[0].getReceiveAd());
        assertTrue(ad.getJSONObject("ext").getString("title").contains("zcu6001"));
        final int before = dsp.events().size();
        loaded[0].exposed();
        loaded[0].exposed();
        loaded[0].clicked();
        await(() -> dsp.events().size() >= before + 3);
        List<String> kinds = new ArrayList<>();
        for (Map<String, String> e : dsp.events().subList(before, dsp.events().size())) {
            kinds.add(e.get("ev"));
        }
        Collections.sort(kinds);
        // one exposure however often the app tells it (win notice and impression), and the click
        assertEquals("[click, imp, win]", kinds.toString());
    }

    @Test
    public void withoutTheDspTheRewardFallsBackToTheLinkRewardEarnedAfterItsWait() throws Exception {
        System.setProperty("dsp.api", "http://127.0.0.1:9/");
        try {
            final List<String> events = events();
            final RewardAdResponse[] loaded = new RewardAdResponse[1];
            AdRequestCache.loadRewardAd("reward_video", new RewardAdLoadListener() {
                @Override
                public void onLoaded(String placementId, RewardAdResponse response) {
                    events.add("loaded " + placementId);
                    loaded[0] = response;
                }

                @Override
                public void onError(String slotId, String errorMsg) {
                    events.add("error " + errorMsg);
                }
            });
            await(() -> !events.isEmpty());
            assertEquals("[loaded reward_video]", events.toString());

            loaded[0].show(new RewardAdShowListener() {
                @Override
                public void onADShow(String adUnitId) {
                    events.add("show");
                }

                @Override
                public void onADClick(String adUnitId) {
                    events.add("click");
                }

                @Override
                public void onADFinish(String adUnitId, boolean rewarded) {
                    events.add("finish " + rewarded);
                }
            });
            Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UrlRewardActivity.class.getName(), page.getComponent().getClassName());
            ActivityController<UrlRewardActivity> controller =
                    Robolectric.buildActivity(UrlRewardActivity.class, page).setup();
            ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
            controller.pause().stop().destroy();
            assertEquals("[loaded reward_video, show, finish true]", events.toString());
        } finally {
            System.setProperty("dsp.api", dsp.baseUrl());
        }
    }

    @Test
    public void withoutTheDspBannerAndCustomLoadsEndInNoFill() throws Exception {
        System.setProperty("dsp.api", "http://127.0.0.1:9/");
        try {
            final List<String> events = events();
            ZytBannerAd.loadAd("banner_bottom", new BannerAdListener() {
                @Override
                public void onAdLoaded(String slotId, BannerAdResponse response) {
                    events.add("banner loaded");
                }

                @Override
                public void onAdClicked(String slotId) {
                }

                @Override
                public void onAdClosed(String slotId) {
                }

                @Override
                public void onError(String slotId, String errorMsg) {
                    events.add("banner " + errorMsg);
                }
            });
            ZytCustomAd.loadAd("custom_card", null, new CustomAdListener() {
                @Override
                public void onAdLoaded(String slotId, CustomAdResponse response) {
                    events.add("custom loaded");
                }

                @Override
                public void onError(String slotId, String errorMsg) {
                    events.add("custom " + errorMsg);
                }
            });
            await(() -> events.size() >= 2);
            Collections.sort(events);
            assertEquals("[banner no fill, custom no fill]", events.toString());
        } finally {
            System.setProperty("dsp.api", dsp.baseUrl());
        }
    }
}
