package com.ads.sdk;

/**
 * Told the sizes of the system bars once a screen has laid out after a rotation.
 */
public interface ImmersionListener {
    void onBarChanged(BarConfig.Properties properties);
}
