package com.zyt.mediation.nativer;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

/**
 * A loaded native ad: shown in a container, its show, click and close told to the listener (which
 * may be null).
 */
public interface MediationNativerAdResponse {

    void show(ViewGroup container, MediationAdShowListener listener);
}
