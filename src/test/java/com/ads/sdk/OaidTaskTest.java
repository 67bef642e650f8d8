package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bx.adsdk.bean.FlagBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's OaidTask: the OAID that the MSA SDK gives, else the device's fallback id. */
@RunWith(RobolectricTestRunner.class)
public class OaidTaskTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the start (MyApp.onCreate) has run the task already; let it end, then look up afresh
        for (InitTask2 task : StartupTasks.started) {
            waitFinished(task);
        }
        OaidHelper.Initializer.INITIALIZED.set(false);
        OaidManager.oaid = null;
        FlagBean.oaId = null;
        DeviceInfo2.did = null;
        DeviceInfo2.didSynced = false;
        KeyValueStore.instance = null;
        context.getSharedPreferences("oaid_cache", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        MdidSdkHelper.supported = true;
    }

    private static void waitFinished(InitTask2 task) throws InterruptedException {
        for (int i = 0; i < 300 && !task.isFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue(task.isFinished());
    }

    private String runStartTasks() throws InterruptedException {
        int before = StartupTasks.started.size();
        StartupTasks.init();
        waitFinished(StartupTasks.started.get(before));
        return FlagBean.oaId;
    }

    @Test
    public void storesTheOaidOfTheMsaSdk() throws Exception {
        String oaid = runStartTasks();

        String sdkId = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE).getString("oaid", null);
        assertNotNull(sdkId);
        assertEquals(sdkId, oaid);
        assertEquals(sdkId, OaidManager.oaid);
        assertEquals(sdkId, new OaidCache(context).load());
    }

    @Test
    public void withoutAnAnswerStoresTheFallbackId() throws Exception {
        MdidSdkHelper.supported = false;

        String oaid = runStartTasks();

        assertNull(OaidManager.oaid);
        assertNotNull(oaid);
        assertEquals(DeviceInfo2.getDid(), oaid);
        assertTrue(oaid, oaid.startsWith("ouid_") || oaid.startsWith("uuid_"));
    }

    @Test
    public void withoutAnAnswerAnEarlierOaidIsKept() throws Exception {
        new OaidCache(context).save("earlier-oaid");
        MdidSdkHelper.supported = false;

        assertEquals("earlier-oaid", runStartTasks());
    }
}
