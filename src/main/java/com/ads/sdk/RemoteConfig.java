package com.ads.sdk;

/**
 * The cleaners' protection intervals (ms): how long after a clean each feature counts as done
 * (ProtectionChecker, BoostProgress). The tree holds no source for these values, so each interval
 * is 0 (no protection) until the app sets one.
 */
public class RemoteConfig {

    public static final RemoteConfig instance = new RemoteConfig();

    public Interval interval = new Interval();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public Interval getInterval() {
        return interval;
    }

    public static class Interval {
        public DeepCleanSaver deepCleanSaver = new DeepCleanSaver();
        public BatterySaver batterySaver = new BatterySaver();
        public WechatSaver wechatSaver = new WechatSaver();
        public JunkClean junkClean = new JunkClean();
        public PhoneBoost phoneBoost = new PhoneBoost();
        public CpuCondition cpuCondition = new CpuCondition();
        public VirusSaver virusSaver = new VirusSaver();

        public DeepCleanSaver getDeepCleanSaver() {
            return deepCleanSaver;
        }

        public BatterySaver getBatterySaver() {
            return batterySaver;
        }

        public WechatSaver getWechatSaver() {
            return wechatSaver;
        }

        public JunkClean getJunkClean() {
            return junkClean;
        }

        public PhoneBoost getPhoneBoost() {
            return phoneBoost;
        }

        public CpuCondition getCpuCondition() {
            return cpuCondition;
        }

        public VirusSaver getVirusSaver() {
            return virusSaver;
        }
    }

    public static class DeepCleanSaver {
        public long deepClean_time;

        public long getDeepClean_time() {
            return deepClean_time;
        }
    }

    public static class BatterySaver {
        public long battery_time;

        public long getBattery_time() {
            return battery_time;
        }
    }

    public static class WechatSaver {
        public long wechat_time;

        public long getWechat_time() {
            return wechat_time;
        }
    }

    public static class JunkClean {
        public long junkCleanInterval;

        public long getJunkCleanInterval() {
            return junkCleanInterval;
        }
    }

    public static class PhoneBoost {
        public long boost_clean_time;
        public long boost_time;

        public long getBoost_clean_time() {
            return boost_clean_time;
        }

        public long getBoost_time() {
            return boost_time;
        }
    }

    public static class CpuCondition {
        public long CPUCool_time;

        public long getCPUCool_time() {
            return CPUCool_time;
        }
    }

    public static class VirusSaver {
        public long virus_time;

        public long getVirus_time() {
            return virus_time;
        }
    }
}
