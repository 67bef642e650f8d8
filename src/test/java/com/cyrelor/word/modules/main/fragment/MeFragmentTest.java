package com.cyrelor.word.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.ClickGuard;
import com.ads.sdk.ConfigStore;
import com.ads.sdk.InitConfig;
import com.ads.sdk.MoneyInfo;
import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.TaskManager;
import com.ads.sdk.UpdateDialog;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.activity.AboutUsAct;
import com.cyrelor.word.modules.main.activity.PrivacyActivity;
import com.qz.old.phone.bell.R;

import example.remoteconfig.ConfigServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab: the balance follows the coin SDK's payments and the rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private View openMeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragments.get(2).getView();
    }

    @Test
    public void aPaymentShowsInTheBalance() {
        View me = openMeTab();
        TextView money = me.findViewById(R.id.tv_money);
        assertEquals("0.00", money.getText().toString());

        TaskManager.Instance.submitMoneyInfo(new MoneyInfo("10001", 150, "签到", System.currentTimeMillis()));
        assertEquals("1.50", money.getText().toString());
    }

    @Test
    public void aboutUsOpensAndAQuickSecondTapIsIgnored() {
        View me = openMeTab();
        ClickGuard.lastClick = -ClickGuard.CLICK_GAP;
        me.findViewById(R.id.rel_item_aboutus).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutUsAct.class.getName(), started.getComponent().getClassName());

        me.findViewById(R.id.rel_item_aboutus).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionOfTheRemoteConfig() throws Exception {
        ConfigServer server = ConfigServer.start();
        System.setProperty("remote.config.api", server.baseUrl());
        try {
            View me = openMeTab();
            // the start's fetch of the remote config, with a newer version than the installed 1
            server.setVersion(7, "1.7");
            assertTrue(ConfigStore.fetch(RuntimeEnvironment.getApplication(), new InitConfig(AdConfig.appId)));
            tapUpdate(me);
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();

            // the same version: the installed one is the latest
            server.setVersion(1, "1.0");
            assertTrue(ConfigStore.fetch(RuntimeEnvironment.getApplication(), new InitConfig(AdConfig.appId)));
            ShadowDialog.reset();
            tapUpdate(me);
            assertEquals(null, ShadowDialog.getLatestDialog());
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("remote.config.api");
            server.stop();
        }
    }

    private static void tapUpdate(View me) {
        OnViewClickListener.clickEnabled = true;
        ClickGuard.lastClick = -ClickGuard.CLICK_GAP;
        ClickGuard.lastFastClick = -ClickGuard.FAST_CLICK_GAP;
        me.findViewById(R.id.rel_item_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAboutPagesLoadTheirAssets() throws Exception {
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        int[] links = {R.id.tv_to_user_protocol, R.id.tv_to_user_privacy};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            ClickGuard.lastClick = -ClickGuard.CLICK_GAP;
            about.findViewById(links[i]).performClick();
            Intent started = shadowOf(about).getNextStartedActivity();
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(started.getStringExtra("url"), url);
            try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html, html.contains("<title>" + titles[i] + "</title>"));
            }
        }
    }
}
