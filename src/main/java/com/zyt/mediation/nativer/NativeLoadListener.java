package com.zyt.mediation.nativer;

import com.zyt.mediation.OnErrorListener;

/**
 * The caller's side of a native load: the slot's ad, or the error.
 */
public interface NativeLoadListener extends OnErrorListener {

    void onAdLoaded(String slotId, MediationNativerAdResponse response);
}
