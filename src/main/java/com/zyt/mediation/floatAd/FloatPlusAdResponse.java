package com.zyt.mediation.floatAd;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

/**
 * A loaded float-plus ad (a floating icon that opens a larger ad): shown in the container, its
 * show, click and close told to the listener.
 */
public interface FloatPlusAdResponse {
    void show(ViewGroup container, MediationAdShowListener listener);
}
