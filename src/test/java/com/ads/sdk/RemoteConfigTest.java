package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyrelor.word.MyApp;
import com.cyrelor.word.bean.VersionControlBean;

import example.remoteconfig.ConfigServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The start fetches the SDK's remote config into ConfigStore, where VersionConfigLoader reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RemoteConfigTest.ConfiguredApp.class)
public class RemoteConfigTest {

    static ConfigServer server;

    public static class ConfiguredApp extends MyApp {
        @Override
        public void onCreate() {
            try {
                server = ConfigServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.setVersion(7, "1.7");
            System.setProperty("remote.config.api", server.baseUrl());
            ProcessUtils.cachedProcessName = null;
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("remote.config.api");
    }

    @Test
    public void theStartKeepsTheVersionControlConfig() throws Exception {
        for (int i = 0; i < 300 && VersionConfigLoader.getConfig() == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        VersionControlBean bean = VersionConfigLoader.getConfig();
        assertNotNull(bean);
        assertEquals(7, bean.versionCode);
        assertEquals("1.7", bean.versionName);
    }
}
