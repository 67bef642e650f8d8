package com.zyt.mediation;

import android.view.ViewGroup;

import com.zyt.mediation.base.AdResponse;

/**
 * A loaded splash ad: show() puts it in the container.
 */
public interface SplashAdResponse extends AdResponse {
    void show(ViewGroup container);
}
