/*
 * Base type for named entries that carry a score, ordered so that the highest score sorts first.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;

public abstract class AppPowerBase implements Comparable<AppPowerBase> {
    public String name;
    public double score;

    public AppPowerBase(String name, double powerMah, long powerRealTimeMs) {
        this.name=name;
        this.score=powerMah;
    }

    public double getScore() {
        return this.score;
    }

    @Override
    public int compareTo(@NonNull AppPowerBase another) {
        // Compares the other object's score to this one's, giving descending order: scores 5.0 and
        // 2.0 sort as 5.0, 2.0.
        return Double.compare(another.getScore(), this.getScore());
    }
}
