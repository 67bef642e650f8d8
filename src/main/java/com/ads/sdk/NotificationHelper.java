/*
 * Builds and posts an ongoing custom notification. Its buttons send broadcasts to
 * NotificationClickReceiver, and its tiles reflect memory use, junk size, protection states,
 * battery level and virus count. show stores the context and creates a channel on Android 8 and
 * later. It then takes content from createContentIntent and createRemoteViews, posts under id
 * 10003 and logs an analytics event. The single instance comes from the nested Instance holder,
 * whose construction needs AppContextHolder to already hold a context.
 */
package com.ads.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.notification.NotificationClickReceiver;
import com.cyrelor.word.view.CircleProgressBar;
import com.qz.old.phone.bell.R;

/**
 * 自定义通知栏的管理类
 */
public class NotificationHelper {

    public Notification notification;
    public NotificationManager notificationManager;
    public Context context;
    /**
     * Drawn once when the class is initialized, so every notification shown in one process
     * displays the same coin number.
     */
    public static int SPECIAL_COIN_COUNT = StorageInfo.randomBetween(500, 999);


    public static class Instance {
        /**
         * Created when Instance is first initialized, that is on the first getInstance call or
         * access to INSTANCE.
         */
        public static NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return Instance.INSTANCE;
        }
    }

    public NotificationHelper() {
        // Taken once from the application-wide context; show later stores a separate context for
        // building intents and views.
        notificationManager = (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(Context context) {
        // Must be stored first, since createContentIntent and createRemoteViews read this field
        // rather than a parameter.
        this.context = context;
        //1 开关是否开启
        if (!NotificationSwitch.getInstance().isEnabled(context)) {
            // When the switch is off nothing is built or posted, though the stored context has
            // already been replaced.
            return;
        }

        //2 判断平台
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "通知栏";
            NotificationChannel channel = new NotificationChannel("channel_app_name", "功能常驻通知栏", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Creating a channel with an id that already exists does not add a second channel, so
            // repeating show does not pile up channels.
            notificationManager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(context, "channel_app_name")
                    .setSmallIcon(R.mipmap.icon)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(createRemoteViews(2))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("")
                    .setOngoing(true)
                    .setChannelId(channel.getId())
                    .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Android 4.1 through 7.1 share this path: the same builder without a channel id.
            notification = new NotificationCompat.Builder(context, "channel_app_name")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon)
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(createRemoteViews(2))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("")
                    .setOngoing(true)
                    .build();
        } else {
            // Below Android 4.1 the layout goes through setContent instead of
            // setCustomContentView.
            notification = new NotificationCompat.Builder(context, "channel_app_name")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon)
                    .setContentIntent(createContentIntent(2))
                    .setContent(createRemoteViews(2))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("")
                    .setOngoing(true)
                    .build();
        }

        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(10003, notification);

        //打点统计
        AnalyticsLogger.logEvent("external_show", Pair.create("column_notice", "notice"));
    }

    public final PendingIntent createContentIntent(int requestFlag) {
        Intent intent = new Intent(context, MainActivity.class);
        // requestFlag is passed straight through as the PendingIntent flags, with a fixed request
        // code of 2.
        return PendingIntent.getActivity(context, 2, intent, requestFlag);
    }

    public final RemoteViews createRemoteViews(int requestFlag) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view_new_layout);

        Intent intent_home = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "home");
        Intent intent_phone_boost = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "phone_boost");
        Intent intent_cpu_cooler = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "cpu_cooler");
        Intent intent_junk_clean = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "junk_clean");
        Intent intent_power_saving = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "power_saving");
        Intent intent_ll_virus = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_virus");
        Intent intent_ll_get_coin = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_get_coin");
        Intent intent_ll_enter_fdq = new Intent(context, NotificationClickReceiver.class).putExtra("notifi_view_id", "ll_enter_fdq");

        // Each broadcast gets its own request code from 1 to 8 because extras are ignored when
        // PendingIntents are matched; with one shared code every button would resolve to the same
        // intent and extras.
        remoteViews.setOnClickPendingIntent(R.id.home, PendingIntent.getBroadcast(context, 1, intent_home, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.phone_boost, PendingIntent.getBroadcast(context, 2, intent_phone_boost, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.cpu_cooler, PendingIntent.getBroadcast(context, 3, intent_cpu_cooler, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.junk_clean, PendingIntent.getBroadcast(context, 4, intent_junk_clean, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.power_saving, PendingIntent.getBroadcast(context, 5, intent_power_saving, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.ll_virus, PendingIntent.getBroadcast(context, 6, intent_ll_virus, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.ll_get_coin, PendingIntent.getBroadcast(context, 7, intent_ll_get_coin, requestFlag));
        remoteViews.setOnClickPendingIntent(R.id.notification_enter_fdq, PendingIntent.getBroadcast(context, 8, intent_ll_enter_fdq, requestFlag));

        // 加速
        if (!ProtectionChecker.isPhoneInProtect()) {
            // The same value sets the ring progress and the number text below.
            int speed = MemoryUtil3.getMemoryUsagePercent(context);

            remoteViews.setViewVisibility(R.id.rl_speed_desc, View.VISIBLE);
            CircleProgressBar circleProgressBar = new CircleProgressBar(context);
            // Below 60 the ring and numbers are green and the title grey; 60 or more turns all
            // three red, so 45 reads green and 72 red.
            if (speed < 60) {
                circleProgressBar.setLineColor(R.color.color_19bf7b);
                remoteViews.setTextColor(R.id.tv_schedule_num, ContextCompat.getColor(context, R.color.color_19bf7b));
                remoteViews.setTextColor(R.id.tv_schedule_desc, ContextCompat.getColor(context, R.color.color_19bf7b));
                remoteViews.setTextColor(R.id.phone_boost_title, ContextCompat.getColor(context, R.color.color_6c6c6c));
            } else {
                circleProgressBar.setLineColor(R.color.color_f24343);
                remoteViews.setTextColor(R.id.tv_schedule_num, ContextCompat.getColor(context, R.color.color_f24343));
                remoteViews.setTextColor(R.id.tv_schedule_desc, ContextCompat.getColor(context, R.color.color_f24343));
                remoteViews.setTextColor(R.id.phone_boost_title, ContextCompat.getColor(context, R.color.color_f24343));
            }
            circleProgressBar.setProgress(speed);

            remoteViews.setTextViewText(R.id.tv_schedule_num, speed + "");
            // The ring is never attached to a window; it is rendered into a square bitmap 25 dp
            // wide so RemoteViews can show it as an image.
            remoteViews.setImageViewBitmap(R.id.phone_boost_icon, createViewBitmap(circleProgressBar, DisplayUtils.dp2pxFloat(context, 25.0F)));
        } else {
            // While protected, the percentage block is hidden and a grey icon replaces the ring.
            remoteViews.setViewVisibility(R.id.rl_speed_desc, View.GONE);
            remoteViews.setImageViewResource(R.id.phone_boost_icon, R.drawable.notify_speed_gray);
            remoteViews.setTextColor(R.id.phone_boost_title, ContextCompat.getColor(context, R.color.color_6c6c6c));
        }


        // 垃圾清理
        if (!ProtectionChecker.isJunkInProtect()) {
            long junkTotalData = NewMainFragment.lastJunkSize;
            // Uses the larger of the two stored sizes.
            if (junkTotalData < NewMainFragment.junkSize) {
                junkTotalData = NewMainFragment.junkSize;
            }


            if (junkTotalData > 0) {
                String[] junkDesc = FileSizer.formatParts(junkTotalData);
                // formatParts gives the number and unit as separate strings; only unit "GB" with a
                // number of at least 4 swaps the icon for red size text, so "4.2" GB does, while
                // "3.9" GB or any other unit keeps the layout defaults.
                if (junkDesc[1].equals("GB") && Double.valueOf(junkDesc[0]) >= 4) {
                    remoteViews.setViewVisibility(R.id.junk_clean_icon, View.GONE);
                    remoteViews.setViewVisibility(R.id.junk_clean_desc, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.junk_clean_desc_num, junkDesc[0]);
                    remoteViews.setTextViewText(R.id.junk_clean_desc_unit, junkDesc[1]);
                    remoteViews.setTextColor(R.id.junk_clean_title, ContextCompat.getColor(context, R.color.color_f24343));
                }
            }
        } else {
            // In protection the icon returns and the size text is hidden, with a grey title.
            remoteViews.setViewVisibility(R.id.junk_clean_icon, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.junk_clean_desc, View.GONE);
            remoteViews.setTextColor(R.id.junk_clean_title, ContextCompat.getColor(context, R.color.color_6c6c6c));
        }


        // CPU 冷却
        if (!ProtectionChecker.isCpuInProtect()) {
            // Outside protection the cooler tile is always red; no reading is checked.
            remoteViews.setImageViewResource(R.id.cpu_cooler_icon, R.drawable.notify_cool_red);
            remoteViews.setTextColor(R.id.cpu_cooler_title, ContextCompat.getColor(context, R.color.color_f24343));
        } else {
            remoteViews.setImageViewResource(R.id.cpu_cooler_icon, R.drawable.notify_cool_gray);
            remoteViews.setTextColor(R.id.cpu_cooler_title, ContextCompat.getColor(context, R.color.color_6c6c6c));
        }


        // 耗电
        if (!ProtectionChecker.isBatteryInProtect()) {
            // Outside protection the battery tile turns red only when getCoolerTemperature is
            // below 51; otherwise the layout defaults stay.
            if (getCoolerTemperature() < 51) {
                remoteViews.setImageViewResource(R.id.power_saving_icon, R.drawable.notify_battery_red);
                remoteViews.setTextColor(R.id.power_saving_title, ContextCompat.getColor(context, R.color.color_f24343));
            }
        } else {
            remoteViews.setImageViewResource(R.id.power_saving_icon, R.drawable.notify_battery_gray);
            remoteViews.setTextColor(R.id.power_saving_title, ContextCompat.getColor(context, R.color.color_6c6c6c));
        }


        // 病毒
        if (NewMainFragment.virusCount > 0) {
            // Any positive count marks the virus tile red; zero or less shows it grey.
            remoteViews.setImageViewResource(R.id.img_virus, R.drawable.notify_virus_red);
            remoteViews.setTextColor(R.id.tv_virus_title, ContextCompat.getColor(context, R.color.color_f24343));
        } else {
            remoteViews.setImageViewResource(R.id.img_virus, R.drawable.notify_virus_gray);
            remoteViews.setTextColor(R.id.tv_virus_title, ContextCompat.getColor(context, R.color.color_6c6c6c));
        }


        // 领取xx金币
        remoteViews.setTextViewText(R.id.tv_get_coin_num, "" + SPECIAL_COIN_COUNT);


        // 显示或隐藏冷却入口
        if (FeatureSwitch.isCoolerHidden()) {
            // With the cooler hidden, its tile and divider_3 are removed and divider_6 is shown in
            // their place.
            remoteViews.setViewVisibility(R.id.divider_6, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.cpu_cooler, View.GONE);
            remoteViews.setViewVisibility(R.id.divider_3, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.divider_6, View.GONE);
            remoteViews.setViewVisibility(R.id.cpu_cooler, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.divider_3, View.VISIBLE);
        }

        return remoteViews;
    }


    /**
     * Returns the battery level from the app config, or 10 when no config exists, which is below
     * 51 and so reads as red outside protection.
     */
    public final int getCoolerTemperature() {
        int temperature = 10;
        AppConfig config = MyApp.getConfig();
        if (config != null) {
            temperature = config.battery.getLevel();
        }
        return temperature;
    }

    public Bitmap createViewBitmap(View v, int size) {
        // EXACTLY at size on both axes fixes the view to a size by size square, so a size of 75
        // gives a 75 by 75 bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // layout gives the view its bounds at 0,0 with the measured size before draw runs.
        v.layout(0, 0, w, h);
        v.draw(canvas);
        return bitmap;
    }
}
