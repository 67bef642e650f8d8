package com.zyt.mediation.floatAd;

import com.zyt.mediation.OnErrorListener;

/**
 * The caller's listener of a float-plus slot: the loaded ad with the slot id, or why none came.
 */
public interface FloatPlusAdListener extends OnErrorListener {
    void onAdLoaded(String slotId, FloatPlusAdResponse response);
}
