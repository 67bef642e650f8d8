package com.zyt.mediation.banner;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

/**
 * A loaded banner shown in the container, its show, click and close told to the listener.
 */
public interface MediationBannerAdResponse {
    void show(ViewGroup container, MediationAdShowListener listener);
}
