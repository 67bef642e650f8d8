package com.zyt.mediation.bean;

import java.util.List;
import java.util.Map;

/**
 * The mediation config (read with Gson): the networks to start, and for each slot the network
 * engines that serve it, tried in order.
 */
public class AdConfigBean {

    public List<InitInfo> init;
    public Map<String, List<DspEngine>> slots;

    public List<InitInfo> getInit() {
        return init;
    }

    /**
     * Null for a slot the config does not name.
     */
    public List<DspEngine> getDspEngines(String slotId) {
        return slots == null ? null : slots.get(slotId);
    }

    /**
     * One network to start: its platform name and its app id there.
     */
    public static class InitInfo {
        public String platform;
        public String appid;

        public String getPlatform() {
            return platform;
        }

        public String getAppid() {
            return appid;
        }
    }

    /**
     * One network engine of a slot: the adapter name (a DspType name), the network's ad unit id
     * and how long a loaded ad lives, in milliseconds.
     */
    public static class DspEngine {
        public String name;
        public String adUnitId;
        public long lifetime;

        public String getName() {
            return name;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public long getLifetime() {
            return lifetime;
        }

        /**
         * The network's ad type code (the DSP's adtype); 0 when the config gives none.
         */
        public int ad_type;
        /**
         * How many times a day this engine may show its ad; 0 is no limit.
         */
        public int limit_day;
        /**
         * The links a link-reward engine opens.
         */
        public List<AdBottomBean> adBottomBeans;

        public int getAd_type() {
            return ad_type;
        }

        public int getLimit_day() {
            return limit_day;
        }

        public List<AdBottomBean> getAdBottomBeans() {
            return adBottomBeans;
        }
    }

    /**
     * A link of a link-reward engine and how many seconds the page must stay open for the reward.
     */
    public static class AdBottomBean {
        public String adBottomLink;
        public int waitTime;

        public String getAdBottomLink() {
            return adBottomLink;
        }

        public int getWaitTime() {
            return waitTime;
        }
    }
}
