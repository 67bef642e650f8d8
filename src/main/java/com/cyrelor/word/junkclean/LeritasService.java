package com.cyrelor.word.junkclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ads.sdk.AccountSyncService;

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
     * Puts the app's account on the device, so the sync manager keeps the app alive with its
     * periodic sync.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AccountSyncService.addAccount(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
