package com.qz.old.phone.bell;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.ConfigManager;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.activity.AdActivity;
import com.cyrelor.word.modules.main.fragment.VideoFragment;

import example.bxmaterial.MaterialServer;
import example.coins.CoinServer;
import example.dpcontent.ContentServer;
import example.dsp.DspServer;
import example.ringstore.RingStoreServer;
import example.speedtest.SpeedTestServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android does: MyApp from the manifest, then the launcher
 * activity through its lifecycle. The stand-in servers of stubs/ (ring catalogue, ad material, speed
 * test, coin tasks, DSP) run on 127.0.0.1 and the app is pointed at them. Prints the view tree and draws the window to target/screenshots/launch.png.
 * Run: mvn -B -ntp test -Dtest=AppLauncher   (-Dlaunch.tab=1 or 2 shows the other tabs;
 * -Dlaunch.hotstart=true sends the app to the background, brings it back 31 s later and draws the
 * hot-start splash page that opens; -Dlaunch.feed=true hosts the draw-video page, VideoFragment,
 * after DPSdk.init, and draws its first video from the content stand-in)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static CoinServer coins;

    /** MyApp loads the coin tasks at its start, before the test runs: the coin server comes first. */
    @BeforeClass
    public static void startCoinServer() throws Exception {
        coins = CoinServer.start();
        System.setProperty("coin.api", coins.baseUrl());
    }

    @AfterClass
    public static void stopCoinServer() {
        System.clearProperty("coin.api");
        coins.stop();
    }

    @Test
    public void launch() throws Exception {
        int w = Integer.getInteger("launch.width", 480), h = Integer.getInteger("launch.height", 800);
        RingStoreServer server = RingStoreServer.start();
        MaterialServer materials = MaterialServer.start();
        SpeedTestServer speed = SpeedTestServer.start();
        DspServer dsp = DspServer.start();
        ContentServer content = ContentServer.start();
        AdConfig.baseUrl = server.baseUrl();
        // the audio files' host is reached through the proxy setting, the API at 127.0.0.1 directly
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("bx.material.api", materials.baseUrl());
        System.setProperty("speedtest.ping.host", "127.0.0.1");
        System.setProperty("speedtest.download.url", speed.downloadUrl());
        System.setProperty("dsp.api", dsp.baseUrl());
        System.setProperty("dpsdk.api", content.baseUrl());
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Activity a = main.get();
            int tab = Integer.getInteger("launch.tab", 0);
            main.get().selectPage(tab);
            View decor = a.getWindow().getDecorView();
            // the ring list arrives from the server on OkHttp's thread, the coin tasks on HttpUtils'
            for (int i = 0; i < 500 && (tab == 0 && !ringsShown(decor) || ConfigManager.getTask("10005") == null); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper();
            if (Boolean.getBoolean("launch.hotstart")) {
                // to the background, and back as if 31 s had passed since the app came forward
                main.pause().stop();
                MyApp.startTime = System.currentTimeMillis() - 31000;
                main.restart().start().resume();
                ShadowLooper.idleMainLooper();
                a = Robolectric.buildActivity(AdActivity.class,
                        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
                decor = a.getWindow().getDecorView();
                // the splash comes from the DSP server on the DSP ads' thread
                for (int i = 0; i < 500 && ((AdActivity) a).frameLayout.getChildCount() == 0; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
            }
            if (Boolean.getBoolean("launch.feed")) {
                a = hostVideoPage();
                decor = a.getWindow().getDecorView();
                for (int i = 0; i < 500 && !textShown(decor, com.bytedance.sdk.dp.R.id.ttdp_draw_item_desc); i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
            }
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
            dump(decor, "");
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File(System.getProperty("launch.png", "target/screenshots/launch.png"));
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("[launcher] " + a.getClass().getName() + " is up; window drawn to " + out.getAbsolutePath());
        } finally {
            server.stop();
            materials.stop();
            speed.stop();
            dsp.stop();
            content.stop();
        }
    }

    /**
     * The draw-video page as a host app shows it: the content SDK started, VideoFragment in a page
     * that becomes visible.
     */
    private static Activity hostVideoPage() {
        DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig.Builder()
                .partner("old_bell").secureKey("feed-key").appId("5100330").needInitAppLog(false).build());
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        VideoFragment video = new VideoFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        host.start();
        video.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        return host.resume().visible().get();
    }

    private static boolean textShown(View v, int id) {
        View found = v.findViewById(id);
        return found instanceof TextView && ((TextView) found).getText().length() > 0;
    }

    private static boolean ringsShown(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            return ((RecyclerView) v).getAdapter().getItemCount() > 0;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (ringsShown(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[launcher] " + indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
