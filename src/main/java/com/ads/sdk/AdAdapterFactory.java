/*
 * Picks one AdEngine for the running device by testing conditions in a fixed order and returning
 * the first match, so earlier checks win over later ones; the result can be null.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Build;

public final class AdAdapterFactory {

    public static AdEngine createAdEngine(Context context) {
        // The legacy-wrap check runs before the no-op check, so such devices get a LegacyAdEngine
        // wrapping a NoopAdEngine even when NoopAdEngine.isNoop() is also true.
        if (DeviceChecker.isLegacyWrapDevice()) {
            return new LegacyAdEngine(new NoopAdEngine());
        }

        if (NoopAdEngine.isNoop()) {
            return new NoopAdEngine();
        }

        if (ContextAdEngine.isContextSupported()) {
            return new ContextAdEngine(context);
        }

        if (DeviceChecker.isSystemDevice(context)) {
            return new SystemAdEngine();
        }

        if (DeviceChecker.isLegacyDevice()) {
            return new LegacyAdEngine();
        }

        if (DeviceChecker.isMiscDevice()) {
            return new MiscAdEngine();
        }

        // On API 28 and below only a SystemAdEngine can come out of this branch; null is returned
        // when the device counts as modern or SystemAdEngine reports no support for this context.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (DeviceChecker.isModernDevice() || !SystemAdEngine.isSupported(context)) {
                return null;
            }

            return new SystemAdEngine();
        }

        if (DeviceChecker.isAndroid29Device()) {
            return new Android29AdEngine();
        }

        if (DeviceChecker.isAndroid30Device()) {
            return new Android30AdEngine();
        }

        if (DeviceChecker.isAndroid31Device()) {
            return new Android31AdEngine();
        }

        if (DeviceChecker.isAndroid32Device()) {
            return new Android32AdEngine();
        }

        return new DefaultAdEngine();
    }
}
