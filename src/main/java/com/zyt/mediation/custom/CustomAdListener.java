package com.zyt.mediation.custom;

import com.zyt.mediation.OnErrorListener;

/**
 * The caller's listener of a custom slot: the loaded ad with the slot id, or why none came.
 */
public interface CustomAdListener extends OnErrorListener {
    void onAdLoaded(String slotId, CustomAdResponse response);
}
