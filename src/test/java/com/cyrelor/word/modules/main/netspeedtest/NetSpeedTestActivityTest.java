package com.cyrelor.word.modules.main.netspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import example.speedtest.SpeedTestServer;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speed test downloads from the local stand-in and shows the speed, or the failure. */
@RunWith(RobolectricTestRunner.class)
public class NetSpeedTestActivityTest {
    private SpeedTestServer server;

    @Before
    public void setUp() throws Exception {
        server = SpeedTestServer.start();
        System.setProperty("speedtest.ping.host", "127.0.0.1");
        System.setProperty("speedtest.download.url", server.downloadUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("speedtest.ping.host");
        System.clearProperty("speedtest.download.url");
    }

    /** Runs the test screen until its retry button shows, which it does when a test ends. */
    private NetSpeedTestActivity runTest() throws InterruptedException {
        NetSpeedTestActivity activity = Robolectric.buildActivity(NetSpeedTestActivity.class).setup().get();
        View retry = activity.findViewById(R.id.speed_retry);
        for (int i = 0; i < 400 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void reportsTheDownloadSpeedFromTheServer() throws Exception {
        // 3 MiB sent at no more than 3 MiB/s: about a second of samples
        System.setProperty("speedtest.download.url", server.downloadUrl() + "?size=3145728&rate=3145728");
        NetSpeedTestActivity activity = runTest();
        TextView status = activity.findViewById(R.id.speed_status);
        assertEquals(activity.getString(R.string.tool_speed_done), status.getText().toString());
        String speed = ((TextView) activity.findViewById(R.id.speed_download)).getText().toString();
        Matcher matcher = Pattern.compile("([0-9.]+)(B|KB|MB|GB|TB)/s").matcher(speed);
        assertTrue(speed, matcher.matches());
        double shown = Double.parseDouble(matcher.group(1))
                * Math.pow(1024, Arrays.asList("B", "KB", "MB", "GB", "TB").indexOf(matcher.group(2)));
        double measured = server.lastBytesPerSecond();
        assertTrue(speed + " against " + measured + " B/s", shown > measured / 2 && shown < measured * 2);
    }

    @Test
    public void showsTheFailureWhenTheServerIsDown() throws Exception {
        SpeedTestServer down = SpeedTestServer.start();
        System.setProperty("speedtest.download.url", down.downloadUrl());
        down.stop();
        NetSpeedTestActivity activity = runTest();
        TextView status = activity.findViewById(R.id.speed_status);
        assertEquals(activity.getString(R.string.tool_speed_failed), status.getText().toString());
        assertEquals(activity.getString(R.string.tool_speed_none),
                ((TextView) activity.findViewById(R.id.speed_download)).getText().toString());
    }
}
