package mobi.melvono.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The mediation SDK's hold on the app: its context, and the activity that ads without a container
 * of their own (interstitials) are shown over. init() keeps that activity as the one last resumed;
 * a host may also set it.
 */
public class ComponentHolder {

    public static Context context;
    public static WeakReference<Activity> noDisplayActivity;

    public static void init(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setNoDisplayActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (getNoDisplayActivity() == activity) {
                    noDisplayActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static void setNoDisplayActivity(Activity activity) {
        noDisplayActivity = new WeakReference<>(activity);
    }

    /**
     * Null when no activity is held or it is gone.
     */
    public static Activity getNoDisplayActivity() {
        return noDisplayActivity == null ? null : noDisplayActivity.get();
    }
}
