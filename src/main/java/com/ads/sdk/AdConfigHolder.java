/*
 * Holds the SDK's ad configuration as one shared instance: a configuration set from outside and a
 * local configuration loaded from disk on first request. Both fields are volatile so a value
 * written on one thread is seen by others. The local copy is cached only after a successful load.
 */
package com.ads.sdk;

import com.zyt.mediation.base.MarkerLog;
import com.zyt.mediation.bean.AdConfigBean;

public class AdConfigHolder {

    public volatile AdConfigBean config;
    public volatile AdConfigBean localConfig;

    public static volatile AdConfigHolder instance;

    /**
     * Double-checked locking: the unsynchronized fast path returns an existing instance, and the
     * second null check inside the lock stops two racing threads from each creating one.
     */
    public static AdConfigHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AdConfigHolder.class) {
            if (instance == null) {
                instance = new AdConfigHolder();
            }
        }

        return instance;
    }

    public AdConfigBean getConfig() {
        return config;
    }

    /**
     * A null argument is ignored, so the previous configuration stays in place.
     */
    public void setConfig(AdConfigBean adConfigBean) {
        if (adConfigBean != null) {
            this.config = adConfigBean;
        }
    }

    /**
     * If loading throws, the failure is logged and null is returned; because the field stays null,
     * the next call tries to load again.
     */
    public AdConfigBean getLocalConfig() {
        if (localConfig == null) {
            try {
                localConfig = LocalConfigLoader.load();
            } catch (Exception e) {
                MarkerLog.LG.log("Local file is parse failure!");
            }
        }
        return localConfig;
    }
}
