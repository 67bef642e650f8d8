package com.qz.old.phone.bell;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.ConfigManager;
import com.cyrelor.word.modules.main.MainActivity;

import example.bxmaterial.MaterialServer;
import example.coins.CoinServer;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android does: MyApp from the manifest, then the launcher
 * activity through its lifecycle. The stand-in servers of stubs/ (ring catalogue, ad material, speed
 * test, coin tasks) run on 127.0.0.1 and the app is pointed at them. Prints the view tree and draws the window to target/screenshots/launch.png.
 * Run: mvn -B -ntp test -Dtest=AppLauncher   (-Dlaunch.tab=1 or 2 shows the other tabs)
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
        AdConfig.baseUrl = server.baseUrl();
        // the audio files' host is reached through the proxy setting, the API at 127.0.0.1 directly
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("bx.material.api", materials.baseUrl());
        System.setProperty("speedtest.ping.host", "127.0.0.1");
        System.setProperty("speedtest.download.url", speed.downloadUrl());
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            int tab = Integer.getInteger("launch.tab", 0);
            a.selectPage(tab);
            View decor = a.getWindow().getDecorView();
            // the ring list arrives from the server on OkHttp's thread, the coin tasks on HttpUtils'
            for (int i = 0; i < 500 && (tab == 0 && !ringsShown(decor) || ConfigManager.getTask("10005") == null); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper();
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
            System.out.println("[launcher] " + ((Activity) a).getClass().getName() + " is up; window drawn to " + out.getAbsolutePath());
        } finally {
            server.stop();
            materials.stop();
            speed.stop();
        }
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
