package com.zyt.mediation;

import android.view.ViewGroup;

/**
 * A loaded banner: show() puts it in the container.
 */
public interface BannerAdResponse {
    void show(ViewGroup container);
}
