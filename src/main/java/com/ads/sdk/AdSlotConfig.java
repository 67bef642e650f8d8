package com.ads.sdk;

import com.zyt.mediation.bean.AdConfigBean;

import java.util.List;

/**
 * Whether a slot may show ads: ads are on and the mediation config (remote, else the default
 * one) names networks for it.
 */
public class AdSlotConfig {

    public static final AdSlotConfig INSTANCE = new AdSlotConfig();

    public static AdSlotConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSlotEnabled(String slotId) {
        if (!AdConfig.isAdEnabled()) {
            return false;
        }
        List<AdConfigBean.DspEngine> engines = getEngines(slotId);
        return engines != null && !engines.isEmpty();
    }

    /**
     * The slot's networks in the remote config when one was set, else in the default config from
     * assets; null when there is no config.
     */
    public List<AdConfigBean.DspEngine> getEngines(String slotId) {
        AdConfigBean config = AdConfigHolder.getInstance().getConfig();
        if (config == null) {
            config = AdConfigHolder.getInstance().getLocalConfig();
        }
        return config == null ? null : config.getDspEngines(slotId);
    }
}
