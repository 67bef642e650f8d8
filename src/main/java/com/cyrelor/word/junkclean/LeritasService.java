package com.cyrelor.word.junkclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ads.sdk.AccountSyncService;
import com.ads.sdk.ConditionChecker;
import com.ads.sdk.FloatBallAlarm;
import com.ads.sdk.FloatingBallManager;

/**
 * The app's inner service: started once the app is up, it keeps running (sticky) and takes the
 * alarms that are sent to it.
 */
public class LeritasService extends Service {

    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Does nothing until init has given the context.
     */
    public static void start() {
        if (appContext != null) {
            appContext.startService(new Intent(appContext, LeritasService.class));
        }
    }

    /**
     * The app came to the foreground: the service is started again if the system had stopped it.
     */
    public static void notifyAppEvent() {
        start();
    }

    /**
     * Puts the app's account on the device, so the sync manager keeps the app alive with its
     * periodic sync, and sets the floating ball's daily alarm.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AccountSyncService.addAccount(this);
        FloatBallAlarm.Holder.instance.restoreActiveAlarm(this);
    }

    /**
     * The floating ball's daily alarm starts the day's ball: its counters are reset and the ball
     * is put on the screen when the app may draw over other apps.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_ALARM_FLOATING_BALL_ACTIVE".equals(intent.getAction())) {
            FloatBallAlarm.Holder.instance.resetFloatBallState();
            if (ConditionChecker.isMet(this)) {
                FloatingBallManager.getInstance().addWidgetView();
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
