/*
 * Lazily created singleton that maps an int type to a RewardListener held only through a
 * WeakReference, so registering a listener does not keep it reachable. Lookups return null when
 * nothing was registered for the type or when the listener has been collected.
 */
package com.ads.sdk;

import android.util.SparseArray;

import com.zyt.med.internal.reward.urlreward.UrlRewardActivity;

import java.lang.ref.WeakReference;

public class RewardActivityRegistry {
    public volatile static RewardActivityRegistry instance;

    public SparseArray<WeakReference<UrlRewardActivity.RewardListener>>
            activities;

    public static RewardActivityRegistry getInstance() {
        if (instance == null) {
            synchronized (RewardActivityRegistry.class) {
                if (instance == null) {
                    instance = new RewardActivityRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null both for an unknown type and for a collected listener.
     */
    public UrlRewardActivity.RewardListener getActivity(int type) {
        if (activities != null) {
            final WeakReference<UrlRewardActivity.RewardListener> ref =
                    activities.get(type);
            if (ref != null) {
                return ref.get();
            }
        }
        return null;
    }

    public void putActivity(int type, UrlRewardActivity.RewardListener activity) {
        if (activities == null) {
            activities = new SparseArray<>();
        }
        // A second put with the same type replaces the earlier reference.
        activities.put(type, new WeakReference<>(activity));
    }
}
