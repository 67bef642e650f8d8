package com.zyt.mediation.nativer;

import com.zyt.mediation.OnErrorListener;

/**
 * The caller's side of a native feed load: the slot's feed ad, or the error.
 */
public interface NativeFeedLoadListener extends OnErrorListener {

    void onAdLoaded(String slotId, MediationNativerFeedAdResponse response);
}
