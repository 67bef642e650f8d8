package com.cyrelor.word.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AdConstants;
import com.ads.sdk.FlashlightController;
import com.ads.sdk.Logger2;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;
import com.sun.net.httpserver.HttpServer;

import example.bxmaterial.MaterialServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The tools tab: each tile and button opens the screen the code names for it. */
@RunWith(RobolectricTestRunner.class)
public class FunctionFragmentTest {
    private MaterialServer materialServer;
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        AdConfig.enabled = true;
        materialServer = MaterialServer.start();
        AdConstants.domain = materialServer.baseUrl();
        root = openToolsTab();
    }

    /** The app's start, then the second tab, as a user reaches it. */
    private View openToolsTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity.fragments.get(1).getView();
    }

    @After
    public void tearDown() {
        FlashlightController.getInstance().turnOff();
        materialServer.stop();
    }

    private String tap(int id) {
        View view = root.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started for " + activity.getResources().getResourceEntryName(id), started);
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void eachTileStartsItsScreen() {
        assertEquals("com.cyrelor.word.modules.storage.ScanJunkActivity", tap(R.id.function_rubbish));
        assertEquals("com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity", tap(R.id.function_wechat));
        assertEquals("com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2", tap(R.id.function_deep));
        assertEquals("com.cyrelor.word.modules.phoneBoost.NewBoostActivity", tap(R.id.function_speed));
        assertEquals("com.cyrelor.word.modules.cpuCooling.CoolActivity", tap(R.id.function_cool));
        assertEquals("com.cyrelor.word.modules.viruskillnew.VirusKillActivity", tap(R.id.function_virus));
        assertEquals("com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity", tap(R.id.function_battery));
        assertEquals("com.cyrelor.word.modules.mirror.ChildrenCharacterResultActivity", tap(R.id.function_test));
        assertEquals("com.cyrelor.word.modules.mirror.CalendarActivity", tap(R.id.function_calendar));
    }

    @Test
    public void theFlashTileSwitchesTheLight() {
        root.findViewById(R.id.function_splash).performClick();
        assertTrue(FlashlightController.getInstance().isTorchOn());
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.function_splash).performClick();
        assertFalse(FlashlightController.getInstance().isTorchOn());
    }

    @Test
    public void buttonsStartTheirScreens() {
        assertEquals("com.cyrelor.word.modules.main.netspeedtest.NetSpeedTestActivity", tap(R.id.tv_net_speed));
        assertEquals("com.cyrelor.word.modules.main.activity.PermissionManageActivity", tap(R.id.tv_permission));
        assertEquals("com.cyrelor.word.modules.videocompress.VideoCompressAct", tap(R.id.function_compress));
        // Without notification access the system's listener settings open first.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", tap(R.id.function_notify));
    }

    @Test
    public void materialDataThatIsNotJsonFailsAndTheBannerStaysHidden() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/material/", exchange -> {
            byte[] body = "{\"code\":\"0\",\"desc\":\"ok\",\"data\":\"not json\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        bad.start();
        try {
            AdConstants.domain = "http://127.0.0.1:" + bad.getAddress().getPort();
            View view = openToolsTab();
            // The listener hears a failure; the parse error does not escape on the main thread.
            for (int i = 0; i < 500 && !materialFailureLogged(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(materialFailureLogged());
            assertEquals(View.GONE, view.findViewById(R.id.function_top_active_iv).getVisibility());
        } finally {
            bad.stop(0);
        }
    }

    /** Whether the tools tab's material listener has logged an onFailure with code "200". */
    private static boolean materialFailureLogged() {
        return ShadowLog.getLogsForTag(Logger2.TAG).stream().anyMatch(log -> log.msg.contains("onFailure code = 200"));
    }

    @Test
    public void reviewModeHidesTheTools() {
        AdConfig.enabled = false;
        View view = openToolsTab();
        assertEquals(View.GONE, view.findViewById(R.id.function_speed).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_net_speed).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.function_splash).getVisibility());
        AdConfig.enabled = true;
    }
}
