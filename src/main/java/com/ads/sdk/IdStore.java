package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The device's telephony id (IMEI) for AdConsentHandler, read once with the phone permission
 * (DeviceIdUtil2, which falls back to the app's advertising id).
 */
public final class IdStore {

    public static volatile IdStore instance;

    public final Context context;
    public String id;

    public IdStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static IdStore getInstance(Context context) {
        if (instance == null) {
            synchronized (IdStore.class) {
                if (instance == null) {
                    instance = new IdStore(context);
                }
            }
        }
        return instance;
    }

    public String getId() {
        if (TextUtils.isEmpty(id)) {
            id = DeviceIdUtil2.getDeviceId(context);
        }
        return id;
    }

    public boolean isLoaded() {
        return !TextUtils.isEmpty(getId());
    }
}
