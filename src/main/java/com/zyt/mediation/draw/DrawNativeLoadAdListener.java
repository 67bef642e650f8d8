package com.zyt.mediation.draw;

import com.zyt.mediation.OnErrorListener;

/**
 * The caller's listener of a draw slot: the loaded ad with the slot id, or why none came.
 */
public interface DrawNativeLoadAdListener extends OnErrorListener {
    void onAdLoaded(String slotId, MediationDrawAdResponse response);
}
