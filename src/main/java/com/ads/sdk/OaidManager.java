package com.ads.sdk;

import android.content.Context;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * The MSA OAID SDK as the lookups see it: register asks the SDK for the ids and tells the callback
 * (register on an answer, unregister when the SDK has none). oaid is the OAID that the start's
 * lookup stored (OaidListener).
 */
public final class OaidManager {

    public static volatile String oaid;
    public static final OaidManager INSTANCE = new OaidManager();

    public volatile boolean supported;
    public volatile String sdkOaid;

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return supported;
    }

    public String getOaid() {
        return sdkOaid;
    }

    public void register(Context context, final IdSupplierCallback callback) {
        try {
            DeviceIdInitializer.ensureInit(context);
            final boolean[] answered = new boolean[1];
            int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
                answered[0] = true;
                supported = isSupport && supplier != null && supplier.isSupported();
                sdkOaid = supported ? supplier.getOAID() : null;
                if (supported) {
                    callback.register(null);
                } else {
                    callback.unregister();
                }
            });
            // an SDK that refuses the call answers no listener
            if (!answered[0] && code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
                SdkLog.logDebug("msa init code " + code);
                callback.unregister();
            }
        } catch (Throwable e) {
            SdkLog.printError(e);
            callback.unregister();
        }
    }

    /**
     * The SDK binds nothing for the app, so there is nothing to give back.
     */
    public void release(Context context) {
    }
}
