/*
 * Bundles a coin award's count, task key, result type and double flag; every constructor stores
 * its own arguments, leaves the others at their defaults, then calls init.
 */
package com.cyrelor.word.bean;

import com.ads.sdk.ConfigManager;

public class GoldParameterHelper {
    public boolean isDouble;
    /**
     * 金币数量
     */
    public int coinCount;

    public String taskTey;

    public int resultType = 0;


    public GoldParameterHelper(int coinCount, boolean isDouble, int resultType) {
        this.coinCount = coinCount;
        this.isDouble = isDouble;
        this.resultType = resultType;
        init();
    }

    /**
     * Called after coinCount is set; it only turns isDouble on when ConfigManager.isDoubleCoin
     * accepts the count, and never turns it off.
     */
    private void init() {
        if (ConfigManager.isDoubleCoin(coinCount)) {
            isDouble = true;
        }
    }


    public GoldParameterHelper(int coinCount, String taskTey, int resultType) {
        this.coinCount = coinCount;
        this.taskTey = taskTey;
        this.resultType = resultType;
        init();
    }

    public GoldParameterHelper(int coinCount, String taskTey, boolean isDouble) {
        this.coinCount = coinCount;
        this.taskTey = taskTey;
        this.isDouble = isDouble;
        init();
    }
}
