package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * The provider class is loaded once, reflectively. If loading fails, both fields stay null and
 * every lookup returns null.
 */
public final class OaidHelper {
    public static Class<?> idProviderClass;
    public static Object idProviderInstance;

    /**
     * This only says the provider loaded, not that an id is available.
     */
    public static boolean isSupported() {
        return idProviderClass != null && idProviderInstance != null;
    }

    public static String getOaid(Context context) {
        return callIdProvider(context, "getOAID");
    }

    public static String callIdProvider(Context context, String action) {
        // Returns null for an empty action, a missing provider, a null result or any exception
        // (which is logged).
        if (idProviderInstance != null && !TextUtils.isEmpty(action)) {
            try {
                // The named method must take exactly one Context parameter.
                Method checkSupportM = idProviderClass.getMethod(action, new Class[]{Context.class});
                Object result = checkSupportM.invoke(idProviderInstance, new Object[]{context});
                if (result != null) {
                    return (String) result;
                }
            } catch (Throwable e) {
                SdkLog.printError(e);
            }
        }

        return null;
    }

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
        } catch (Throwable e) {
            SdkLog.printError(e);
        }

    }
}
