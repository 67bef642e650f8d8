/*
 * Singleton wrapper around the connectivity and telephony services taken from the application
 * context. It reports mobile data and SIM state and tries to switch mobile data through a
 * reflective call, opening a settings screen when that fails.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class NetworkStateHelper {
    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;

    public static class SingletonHolder {
        /**
         * Built on first access to the holder, so AppContextHolder must already hold a context by
         * then.
         */
        public static NetworkStateHelper instance = new NetworkStateHelper();

        public static NetworkStateHelper getInstance() {
            return instance;
        }
    }

    public NetworkStateHelper() {
        this.connectivityManager = (ConnectivityManager) AppContextHolder.getContext().getSystemService("connectivity");
        this.telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService("phone");
    }

    public static NetworkStateHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isMobileDataConnected() {
        int dataState = this.telephonyManager.getDataState();
        // TelephonyManager reports 1 for connecting and 2 for connected, so a connection still
        // being set up counts as connected.
        return dataState == 2 || dataState == 1;
    }

    public boolean isSimAvailable() {
        // False for a null manager, for SIM state 0 (unknown) and for state 1 (absent); any other
        // state counts as available.
        return this.telephonyManager != null && this.telephonyManager.getSimState() != 1 && this.telephonyManager.getSimState() != 0;
    }

    /**
     * Returns true only when the reflective call completes. Any exception instead opens the data
     * roaming settings screen and returns false. The flag 268435456 is FLAG_ACTIVITY_NEW_TASK,
     * which lets a non-activity context start it.
     */
    public boolean setMobileDataEnabled(Context context, boolean z) {
        try {
            Method declaredMethod = this.connectivityManager.getClass().getMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
            declaredMethod.setAccessible(true);
            // The receiver passed to invoke is the manager instance; any
            // exception this raises goes to the settings fallback.
            declaredMethod.invoke(this.connectivityManager, new Object[]{Boolean.valueOf(z)});
            return true;
        } catch (Exception e) {
            // Fall back to letting the user change the setting
            Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
            intent.setFlags(268435456);
            context.startActivity(intent);
            return false;
        }
    }
}
