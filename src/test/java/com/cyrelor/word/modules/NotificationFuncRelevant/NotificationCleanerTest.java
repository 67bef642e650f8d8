package com.cyrelor.word.modules.NotificationFuncRelevant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.AdConfig;
import com.ads.sdk.NotificationCatcher;
import com.ads.sdk.NotificationEntry;
import com.ads.sdk.NotificationStore2;
import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.Prefs;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.activity.AboutUsAct;
import com.qz.old.phone.bell.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification cleaner: with access given, the tools tab opens the list; other apps'
 * notifications, handed to the listener as Android does, are caught and listed unless their app
 * is on the whitelist; a tap opens one, 一键清理 removes the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private Application app;
    private NotificationCatcher catcher;
    private int id;

    @Before
    public void setUp() {
        // the click debouncer is process-wide: a click in an earlier test whose re-enable never
        // ran (its looper was dropped) would leave the tools tab's buttons dead
        OnViewClickListener.clickEnabled = true;
        app = RuntimeEnvironment.getApplication();
        AdConfig.enabled = false;
        NotificationStore2.instance.clear();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCatcher.class).flattenToString());
        catcher = Robolectric.setupService(NotificationCatcher.class);
    }

    @After
    public void tearDown() {
        AdConfig.enabled = true;
    }

    private StatusBarNotification post(String pkg, String title, boolean ongoing) {
        PendingIntent open = PendingIntent.getActivity(app, ++id, new Intent(app, AboutUsAct.class).putExtra("from", title), 0);
        Notification notification = new Notification.Builder(app, "test")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(title + " text")
                .setContentIntent(open).setOngoing(ongoing).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 10000 + id, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        catcher.onNotificationPosted(sbn);
        return sbn;
    }

    private NotificationListActivity openFromToolsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        main.fragments.get(1).getView().findViewById(R.id.function_notify).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
    }

    private static List<NotificationEntry> caught() {
        return NotificationStore2.instance.getItems();
    }

    @Test
    public void caughtNotificationsAreListedOpenedAndCleaned() {
        NotificationListActivity list = openFromToolsTab();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_notification_empty).getVisibility());

        post("com.example.shop", "特价", false);
        post("com.example.news", "头条", false);
        post("com.tencent.mm", "微信消息", false);
        assertEquals(2, caught().size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the summary shows what was caught", shadowOf(manager).getNotification(17));

        list.onResume();
        RecyclerView rows = list.findViewById(R.id.rv_notifications);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals("头条", ((TextView) first.findViewById(R.id.msg_title)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("头条", opened.getStringExtra("from"));
        assertEquals(1, caught().size());

        list.findViewById(R.id.tv_notification_clean_all).performClick();
        assertTrue(caught().isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_notification_empty).getVisibility());
        assertNull(shadowOf(manager).getNotification(17));
    }

    @Test
    public void whitelistedOngoingAndOwnNotificationsPassAndNothingIsCaughtWhileOff() {
        Prefs.putBoolean("notification_switch_state", true);
        post("com.tencent.mm", "微信消息", false);
        post("com.example.music", "正在播放", true);
        post(app.getPackageName(), "自己的", false);
        assertTrue(caught().isEmpty());

        post("com.example.shop", "特价", false);
        assertEquals(1, caught().size());

        Prefs.putBoolean("notification_switch_state", false);
        post("com.example.news", "头条", false);
        assertEquals(1, caught().size());
    }
}
