package com.ads.sdk;

/**
 * One payment into the user's balance.
 */
public class MoneyInfo {

    public String key;
    public int money;
    public String label;
    public long time;

    public MoneyInfo(String key, int money, String label, long time) {
        this.key = key;
        this.money = money;
        this.label = label;
        this.time = time;
    }
}
