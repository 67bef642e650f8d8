/*
 * Wraps the outcome of a network request: either payload data with its config entry, or an
 * AdException, and the constructors never set both. isSuccess depends only on whether error is
 * null, and the caller sets cache timing and extras after construction.
 */
package com.ads.sdk;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Map;

public class NetResponse<T> {

    @Nullable
    public final T data;
    public final NetworkConfig.ConfigEntry config;
    public final AdException error;

    public boolean fromCache = false;
    public long cacheExpiry = 0;
    public long maxAge = 0;
    public long errorCode = 0;

    /** extra data*/
    public Map<String, Object> extras;

    public static <T> NetResponse<T> success(@Nullable T response, NetworkConfig.ConfigEntry cacheEntry) {
        return new NetResponse<T>(response, cacheEntry);
    }

    public static <T> NetResponse<T> error(AdException error) {
        return new NetResponse<>(error);
    }

    // Callback interface for delivering responses.
    public interface ResponseListener<T> {
        void onSuccess(NetResponse<T> response);
        void onFailure(NetResponse<T> response);
    }

    public NetResponse(@Nullable T data, NetworkConfig.ConfigEntry cacheEntry) {
        this.data = data;
        this.config = cacheEntry;
        this.error = null;
        if (cacheEntry != null) {
            this.errorCode = cacheEntry.expiry;
        }
    }

    public NetResponse(AdException error) {
        this.data = null;
        this.config = null;
        this.error = error;
        // errorCode is still 0 at this point, so the check reduces to error being non-null; a
        // status code on the error's data takes precedence over the exception's own code.
        if (this.errorCode == 0 && error != null) {
            if (error.data != null) {
                this.errorCode = error.data.statusCode;
            } else {
                this.errorCode = error.getCode();
            }
            DebugLog.debug("Response", "Response error code = " + errorCode);
        }
    }

    @Nullable
    public Object getExtra(String key) {
        // A null or empty key, or a missing extras map, yields null without a lookup.
        if (TextUtils.isEmpty(key) || extras == null) return null;

        return extras.get(key);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Returns this so the setters can be chained, e.g. setCacheExpiry(t).setMaxAge(a).
     */
    public NetResponse setCacheExpiry(long expiry) {
        this.cacheExpiry = expiry;
        return this;
    }

    public NetResponse setMaxAge(long maxage) {
        this.maxAge = maxage;
        return this;
    }

    public String getConfigOrDefault(String key, @Nullable String defaultValue) {
        // Falls back to defaultValue when there is no config, no configs map or no entry for key;
        // a stored null also counts as missing.
        String value = config != null && config.configs != null ?
                config.configs.get(key) : null;
        return value != null ? value : defaultValue;
    }
}
