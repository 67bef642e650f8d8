package com.ads.sdk;

/**
 * The SDK's checks of what the host app hands it.
 */
public final class SdkGuard {

    public static void checkNotNull(Object value, String message) {
        Utils.checkNotNull(value, message);
    }

    /**
     * Logs a use the SDK refuses; the caller then stops it.
     */
    public static void reject(String message) {
        AdLog2.error("DPSdk", message);
    }
}
