/*
 * Supplies the user agent as the fixed string stored at construction.
 */
package com.ads.sdk;

public abstract class DeviceInfoBase implements DeviceInfoProvider {
    public String value;

    public DeviceInfoBase(String value) {
        this.value = value;
    }

    @Override
    public String getUserAgent() {
        return value;
    }
}
