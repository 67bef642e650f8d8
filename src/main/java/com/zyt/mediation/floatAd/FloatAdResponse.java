package com.zyt.mediation.floatAd;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

/**
 * A loaded float (small floating icon) ad: shown in the container, its show, click and close told
 * to the listener.
 */
public interface FloatAdResponse {
    void show(ViewGroup container, MediationAdShowListener listener);
}
