package com.ads.sdk;

/**
 * One earning task of the coin SDK: type 1 counts per day, type 2 in total; it can be claimed
 * while its count is below threshold (and below limit when limit is at least 1), and pays between
 * minMoney and maxMoney. configJson holds the task's own settings.
 */
public class SignData {

    public String key;
    public String label;
    public int type;
    public int threshold;
    public int limit;
    public int minMoney;
    public int maxMoney;
    public String configJson;

    public String getKey() {
        return key;
    }

    public String getConfigJson() {
        return configJson;
    }
}
