/*
 * Exposes an id from IdStore through the ViewController interface and reports readiness to an
 * OaidCallback, using a DefaultViewController below Android 9.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class AdConsentHandler implements ViewController {

    public Context context;

    public AdConsentHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String getLabel() {
        String imei = IdStore.getInstance(context).getId();
        // A null or empty id becomes "", so callers never receive null.
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    @Override
    public final boolean isLoaded() {
        return IdStore.getInstance(context).isLoaded();
    }

    @Override
    public final void release() {

    }

    @Override
    public final void bind(OaidCallback callback) {
        try {
            // Below API 28 the callback gets false with a DefaultViewController instead of this
            // handler, and isLoaded is not consulted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (callback != null) {
                    callback.onResult(false, new DefaultViewController());
                }
                return;
            }
            if (callback != null) {
                callback.onResult(isLoaded(), this);
            }
        } catch (Throwable e) {
            // Any Throwable from the version check, isLoaded or the callback itself is logged here
            // and not rethrown.
            ErrorLogger.printError(e);
        }
    }

    public final void onConsentResult(String id) {
        
    }
}
