package com.zyt.mediation.draw;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

/**
 * A loaded draw ad shown in the container, its show, click and close told to the listener.
 */
public interface MediationDrawAdResponse {
    void showAd(ViewGroup container, MediationAdShowListener listener);
}
