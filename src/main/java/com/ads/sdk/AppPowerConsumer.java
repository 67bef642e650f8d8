/*
 * Scores one app's battery use from a CPU-usage factor and the ratio of foreground time to used
 * time, then maps both onto level 0, 1 or 2. Apps on AppWhitelist get their factor flattened by a
 * power curve, both in the constructor and in setPowerValue.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppPowerConsumer extends AppPowerBase {
    public Context context;
    // 耗电因子
    public double powerValue;
    // 前台时长与使用时长之比
    public double usageRatio;
    // 较大耗电阈值
    public double highThreshold = 0.03;
    // 较小耗电阈值
    public double lowThreshold = 0.01;
    // 耗电等级：0、1、2
    public int level = 0;

    public AppPowerConsumer(Context context, String packageName, double foregroundTime, long usedTime, double cupUsage) {
        super(packageName, foregroundTime, usedTime);
        this.context = context;
        powerValue = cupUsage;
        // This is double division: a usedTime of 0 gives Infinity, or NaN when foregroundTime is
        // also 0.
        usageRatio  = foregroundTime / usedTime;
        if (AppWhitelist.getWhitelist().contains(packageName)) {
            // Scaling to percent, raising to 0.65 and scaling back shrinks the factor: 0.05
            // becomes about 0.0285, which drops below highThreshold.
            powerValue = Math.pow(powerValue * 100, 0.65) / 100;
        }
        CleanLogger.logDebug(new Object[]{"AppPowerConsInfoShowing", "应用名字 " + getAppName() + " 耗电因子 " + getPowerLevel()});
    }

    public double getPowerValue() {
        return powerValue;
    }

    public void setPowerValue(double powerValue) {
        this.powerValue = powerValue;
        if (AppWhitelist.getWhitelist().contains(name)) {
            this.powerValue = Math.pow(powerValue * 100, 0.65) / 100;
        }
    }

    public String getAppName() {
        try {
            PackageManager pm = context.getPackageManager();
           return pm.getApplicationInfo(name, 0).loadLabel(pm).toString();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Both the ratio and the factor must pass for a level. The result is also stored in level.
     */
    public int getPowerLevel(){
        if (usageRatio > UsageThresholds.HIGH && powerValue >= highThreshold) {
            level = 2;
        }else if (usageRatio > UsageThresholds.LOW && powerValue >= lowThreshold) {
            level = 1;
        }else {
            level = 0;
        }
        return level;
    }
}
