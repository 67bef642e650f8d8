package com.zyt.med.internal.splash;

import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.SplashAdResponse;

/**
 * The listener of a splash request: the loaded splash, or why none came, then its showing,
 * clicks and dismissal.
 */
public interface SplashAdListener extends OnErrorListener {
    void onAdLoaded(SplashAdResponse response);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}
