package com.bx.adsdk.bean;

/**
 * Process-wide flags of the bx ad SDK. oaId is the OAID that the start's OaidTask found (or its
 * fallback id); DeviceInfo uses it as the last device-id source.
 */
public class FlagBean {
    public static volatile String oaId;
}
