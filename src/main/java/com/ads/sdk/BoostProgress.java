/*
 * Turns a total and a progress count into a whole-number percentage, which is halved while the
 * time since the stored last boost is below the remotely configured boost interval.
 */
package com.ads.sdk;

import java.io.Serializable;

public class BoostProgress implements Serializable{
    public long total;
    public long progress;

    public BoostProgress(long l, long l2) {
        this.total = l;
        this.progress = l2;
    }

    public int getBoostedProgress() {
        float ratio = (progress * 100f / total);
        int percent = (int)ratio;
        long now = System.currentTimeMillis();
        long lastBoostTime = Prefs.getLongOrDefault("phone_boost_time", 0L);
        boolean show;
        // halve the progress within the boost interval of the last boost
        show = RemoteConfig.getInstance() != null
                && (now - lastBoostTime) < RemoteConfig.getInstance().getInterval().getPhoneBoost().getBoost_time();
        if (show){
            // Integer division, so 50 of 200 gives 25, which becomes 12 here.
            percent = percent / 2;
        }
        return percent;
    }
}
