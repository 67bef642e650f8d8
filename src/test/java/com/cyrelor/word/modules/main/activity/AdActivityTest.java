package com.cyrelor.word.modules.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.sdk.SplashAdLoader;
import com.ads.sdk.SplashChannel;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.main.MainActivity;

import example.dsp.DspServer;

import mobi.melvono.base.SplashListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The hot start: MyApp's start listens to the activities; coming back to the main screen after
 * more than 30 s away opens AdActivity, which loads the hot-start splash through the mediation
 * SDK (the DSP splash of local_config_shop.json, from the local stand-in DSP) and shows it; when
 * the splash ends the page closes and the main screen is in front again. A store channel's hot
 * start (SplashAdLoader) shows Pangle's splash instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    DspServer dsp;

    @Before
    public void startDsp() throws Exception {
        dsp = DspServer.start();
        System.setProperty("dsp.api", dsp.baseUrl());
    }

    @After
    public void stopDsp() {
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

    /**
     * Starts the main screen, sends the app to the background and brings it back as if the given
     * time had passed since it last came forward (MyApp.startTime); returns the activity the app
     * then started, if any.
     */
    Intent comeBackAfter(long seconds) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.pause().stop();
        MyApp.startTime = System.currentTimeMillis() - seconds * 1000;
        main.restart().start().resume();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void comingBackAfter30sShowsTheSplashAndItsEndClosesThePage() throws Exception {
        Intent intent = comeBackAfter(31);
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());

        final AdActivity page = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        await(() -> page.frameLayout.getChildCount() > 0);
        ViewGroup splash = (ViewGroup) page.frameLayout.getChildAt(0);
        assertTrue(((TextView) splash.getChildAt(0)).getText().toString().contains("zsp1001"));
        assertFalse(page.isFinishing());

        // the splash counts down its five seconds, then the page hands back and closes
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(page.adFinished);
        assertTrue(page.isFinishing());
    }

    @Test
    public void comingBackWithin30sOpensNothing() {
        assertNull(comeBackAfter(10));
    }

    @Test
    public void withoutASplashThePageLeavesWhenTheRequestFails() throws Exception {
        dsp.stop();
        Intent intent = comeBackAfter(31);
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        final AdActivity page = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        await(() -> page.isFinishing());
        assertTrue(page.isFinishing());
        assertEquals(0, page.frameLayout.getChildCount());
    }

    @Test
    public void afterAFailedHotStartTheNextPageHearsItsOwnSplashEnd() throws Exception {
        dsp.stop();
        Intent intent = comeBackAfter(31);
        ActivityController<AdActivity> failed = Robolectric.buildActivity(AdActivity.class, intent).setup();
        await(() -> failed.get().isFinishing());
        failed.pause().stop().destroy();
        startDsp();

        final AdActivity page = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        await(() -> page.frameLayout.getChildCount() > 0);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(page.adDismissed);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aStoreChannelsHotStartShowsPanglesSplashUntilItIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        SplashAdLoader.requestSplashDelayed(2, activity, 0L, SplashChannel.SHOP_HOT, container,
                new SplashListener() {
                    @Override
                    public void onAdDismiss() {
                        events.add("dismiss");
                    }

                    @Override
                    public void onAdLoadedAndShow() {
                        events.add("show");
                    }

                    @Override
                    public void onError(String slotId, String errorMsg) {
                        events.add("error " + errorMsg);
                    }

                    @Override
                    public void onAdClicked() {
                        events.add("click");
                    }
                });
        ShadowLooper.idleMainLooper();
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        assertTrue(((TextView) splash.getChildAt(0)).getText().toString().contains(SplashChannel.SHOP_HOT.getHeaderId()));
        splash.getChildAt(1).performClick();
        assertEquals("[show, dismiss]", events.toString());
    }
}
