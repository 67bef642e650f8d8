/*
 * A singleton ContentObserver that watches the system setting navigationbar_is_min and tells
 * listeners whether the navigation bar is visible. init must run first: it stores the Application
 * and registers the observer once, on API 17 and above. Each change re-reads the setting and
 * passes every listener visible unless the value is 1.
 */
package com.ads.sdk;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationBarObserver extends ContentObserver {

    public static NavigationBarObserver getInstance(){
        return SingletonHolder.getInstance();
    }

    public Application application;
    /**
     * Stops repeated init calls from registering the same observer twice.
     */
    public Boolean registered = false;

    public ArrayList<NavigationBarListener> listeners;

    public static class SingletonHolder {
        public static final NavigationBarObserver INSTANCE = new NavigationBarObserver();

        public static NavigationBarObserver getInstance(){
            return INSTANCE;
        }
    }

    public NavigationBarObserver() {
        // The main-looper Handler makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    /**
     * Told whether the navigation bar is shown.
     */
    public interface NavigationBarListener {
        void setNavigationBarVisible(boolean visible);
    }

    /**
     * The Application is stored even below API 17 or when registration is skipped, but no observer
     * is registered in those cases.
     */
    public void init(Application app){
        this.application = app;
        if (Build.VERSION.SDK_INT >= 17) {
            if (application == null || application.getContentResolver() == null) {
                return;
            }
            if (!registered) {
                Uri uri = Settings.System.getUriFor("navigationbar_is_min");
                if (uri != null) {
                    // notifyForDescendants is true, so changes under this URI also trigger
                    // onChange.
                    application.getContentResolver().registerContentObserver(uri, true, this);
                    registered = true;
                }
            }
        }
    }

    public void addListener(NavigationBarListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Listeners that are equal to one already added are ignored, so each one is notified once
        // per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NavigationBarListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (Build.VERSION.SDK_INT >= 17) {
            if (application == null || application.getContentResolver() == null) {
                return;
            }
            // With no listeners, the setting is not read at all.
            if (listeners != null) {
                if (listeners.isEmpty()) {
                    return;
                }
                // Example: a value of 1 gives visible false; 0, a missing setting (default 0) or
                // any other value gives visible true.
                int isMin = Settings.System.getInt(application.getContentResolver(), "navigationbar_is_min", 0);
                Iterator<NavigationBarListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().setNavigationBarVisible(isMin == 1 ? false : true);
                }
            }
        }
    }
}
