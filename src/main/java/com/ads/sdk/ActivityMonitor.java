package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities: when the app comes back to the foreground (an activity starts
 * while none was, after the app's first start), listeners hear the activity it resumes with; at
 * every coming to the foreground, the first start too, they then hear that the app is in the
 * foreground. Moving between the app's own screens tells them nothing.
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onAppForeground();

        void onActivityResumed(Activity activity);
    }

    public static ActivityMonitor instance;

    public Application application;
    public final List<Listener> listeners = new ArrayList<>();
    public int started;
    public boolean comingForward;
    public boolean wasForeground;

    /**
     * One monitor for the application, registered with it on the first call.
     */
    public static synchronized ActivityMonitor register(Application application) {
        if (instance == null || instance.application != application) {
            instance = new ActivityMonitor();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public ActivityMonitor addListener(Listener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            comingForward = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!comingForward) {
            return;
        }
        comingForward = false;
        if (wasForeground) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onActivityResumed(activity);
            }
        }
        wasForeground = true;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
