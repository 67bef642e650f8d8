package com.cyrelor.word.junkclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
