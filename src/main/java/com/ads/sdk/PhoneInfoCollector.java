/*
 * Fills a JSON object with the phone's network operator name, its operator code and a device
 * identifier, all read through TelephonyManager.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class PhoneInfoCollector extends InfoCollector {
    @NonNull
    public final Context context;
    @NonNull
    public final DeviceConfig2 config;

    public PhoneInfoCollector(@NonNull final Context context, @NonNull final DeviceConfig2 config) {
        // Passes the fixed flags true and false to InfoCollector, which defines what they mean.
        super(true, false);
        this.context = context;
        this.config = config;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public boolean parseJson(@NonNull final JSONObject object) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                JsonUtil.put(object, "carrier", telephonyManager.getNetworkOperatorName());
                JsonUtil.put(object, "mcc_mnc", telephonyManager.getNetworkOperator());
                // The config decides the source: DeviceIdUtil reads the id from TelephonyManager,
                // otherwise the configured fallback id is used.
                final String udid = config.isUseTelephonyId() ? DeviceIdUtil.getDeviceId(telephonyManager) : config.getFallbackId();
                JsonUtil.put(object, "udid", udid);
                return true;
            } catch (final Exception e) {
                ErrorReporter.report(e);
            }
        }
        // Also reached when no telephony service is available.
        return false;
    }
}
