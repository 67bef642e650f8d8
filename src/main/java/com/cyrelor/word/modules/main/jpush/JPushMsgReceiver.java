/*
 * Handles push notification callbacks: it logs when a notification arrives and routes the user to
 * a screen when one is opened. onNotifyMessageOpened parses the notification's extras as JSON and
 * reads a "custom" key. It passes that key, with a prepared intent, to startActivityForType. Each
 * known key maps to one cleaning, boost, cooling or battery activity, and any other key goes to
 * MainActivity. Empty extras, malformed JSON or an absent "custom" value also end at MainActivity.
 * Every start uses the context returned by AppContext.getContext().
 */
package com.cyrelor.word.modules.main.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ads.sdk.AppContext;
import com.ads.sdk.Logger2;
import com.google.gson.Gson;
import com.cyrelor.word.modules.bigfile.BigFileActivity;
import com.cyrelor.word.modules.cpuCooling.CoolActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2;
import com.cyrelor.word.modules.main.wechatclean.qq.QQCleanActivity;
import com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.cyrelor.word.modules.shortvideo.ShortVideoCleanAct;
import com.cyrelor.word.modules.storage.ScanJunkActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMsgReceiver extends JPushMessageReceiver {

    /**
     * Matching is exact and case-sensitive. For example, "qq_clear" opens QQCleanActivity, while
     * "QQ_Clear" falls to the default and opens MainActivity. A null key would throw in the
     * switch, so the caller only passes non-empty values. setClass changes and returns the same
     * intent, which keeps the flags set by the caller.
     */
    public final void startActivityForType(String custom, Intent intent) {
        switch (custom) {
            case "wechat_clear":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), WeChatCleanActivity.class));
                break;
            case "qq_clear":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), QQCleanActivity.class));
                break;
            case "deep_clear":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), DeepCleanManagerAct2.class));
                break;
            case "video_clear":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), ShortVideoCleanAct.class));
                break;
            case "big_file_clear":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), BigFileActivity.class));
                break;
            case "garbage_clear":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), ScanJunkActivity.class));
                break;
            case "mobile_speed":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), NewBoostActivity.class));
                break;
            case "mobile_cooling":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), CoolActivity.class));
                break;
            case "super_power_saving":
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), BatteryActivity.class));
                break;
            default:
                AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), MainActivity.class));
                break;
        }
    }

    /**
     * 收到推送时回调
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger2.log("JIGUANG", "MessageArrived_online: ");
    }


    /**
     * 通知打开
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Logger2.log("JIGUANG", "MessageOpened_online: ");
        Logger2.log("JIGUANG", "MessageOpened_notificationMessage: " + new Gson().toJson(notificationMessage));
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        // CLEAR_TOP reuses an existing instance of the target in the task and finishes the
        // activities above it. NO_ANIMATION skips the transition.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        String extraJson = notificationMessage.notificationExtras;
        String custom = null;
        if (TextUtils.isEmpty(extraJson)) {
            AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), MainActivity.class));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                // optString returns an empty string when the key is missing, so extras without
                // "custom" are caught by the isEmpty check below and open MainActivity. For
                // example, {"custom":"mobile_speed"} opens NewBoostActivity.
                custom = jsonObject.optString("custom");
                jsonObject.optInt("article_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(custom)) {
            AppContext.getContext().startActivity(intent.setClass(AppContext.getContext(), MainActivity.class));
        } else {
            startActivityForType(custom, intent);
        }
    }

}
