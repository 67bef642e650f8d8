/*
 * Handles taps on the buttons of the persistent notification. The tapped button arrives as the
 * string extra "notifi_view_id", the notification shade is collapsed, and the id is mapped to one
 * feature screen. That screen is started, and an analytics event is logged under "external_click".
 * collapseStatusBar is public and static, so it can be called without a receiver instance.
 */
package com.cyrelor.word.modules.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.Logger2;
import com.cyrelor.word.modules.cpuCooling.CoolActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.cyrelor.word.modules.storage.ScanJunkActivity;
import com.cyrelor.word.modules.viruskillnew.VirusKillActivity;

import java.lang.reflect.Method;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent activity = null;
        // The id is the only input read from the intent, and any other extras are ignored.
        String viewId = intent.getStringExtra("notifi_view_id");
        Logger2.log("####11####", "notifi_view_id= " + viewId);
        // This runs before the empty-id check, so the shade closes even when the broadcast carries
        // no usable id.
        collapseStatusBar(context);
        if (TextUtils.isEmpty(viewId)) {
            return;
        }


        // Each known id picks one screen and logs its own column_bnt_click label. "ll_get_coin"
        // also opens MainActivity with NotificationBar=act_fuli. An unknown id falls to default,
        // leaves activity null and starts nothing.
        switch (viewId) {
            case "ll_enter_fdq":
                activity = new Intent(context, MagnifyActivity.class);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏天气"));
                break;
            case "ll_get_coin":
                activity = new Intent(context, MainActivity.class).putExtra("NotificationBar", "act_fuli");
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "金币待领取"));
                break;
            case "home":
                activity = new Intent(context, MainActivity.class);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏首页"));
                break;
            case "ll_virus":
                activity = VirusKillActivity.createIntent(context);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏杀毒"));
                break;
            case "power_saving":
                activity = new Intent(context, BatteryActivity.class);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏省电"));
                break;
            case "junk_clean":
                activity = new Intent(context, ScanJunkActivity.class);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏清理"));
                break;
            case "cpu_cooler":
                activity = new Intent(context, CoolActivity.class);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏降温"));
                break;
            case "phone_boost":
                activity = new Intent(context, NewBoostActivity.class);
                AnalyticsLogger.logEvent("external_click", Pair.create("column_bnt_click", "常驻通知栏加速"));
                break;
            default:
                break;
        }

        if (activity != null) {
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity,
            // and Android will not start an activity from such a context without it.
            context.startActivity(activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }


    // Collapses the notification shade through the hidden StatusBarManager API
    public static void collapseStatusBar(Context context) {
        // If the service is absent, the method returns quietly and nothing is collapsed.
        Object statusBarManager = context.getSystemService("statusbar");
        if (statusBarManager == null) return;
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method collapse;
            // The method name depends on the platform level. SDK_INT 16 or lower looks up
            // collapse, and 17 or higher looks up collapsePanels, so a device at 16 calls collapse
            // and one at 17 calls collapsePanels.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusbarManager.getMethod("collapse");
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
            }
            // Lifts Java access checks on the reflected method so that invoke does not fail on
            // visibility.
            collapse.setAccessible(true);
            collapse.invoke(statusBarManager);
        } catch (Exception ex) {
            // Any reflection or permission failure is only printed, so a failed collapse never
            // stops onReceive from opening the chosen screen.
            ex.printStackTrace();
        }
    }
}
