package com.ads.sdk;

/**
 * The user's balance, in hundredths of a yuan.
 */
public class MoneyBalance {

    public int balance;

    public MoneyBalance(int balance) {
        this.balance = balance;
    }
}
