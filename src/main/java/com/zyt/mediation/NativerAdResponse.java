package com.zyt.mediation;

import android.view.ViewGroup;

/**
 * A loaded native ad, ready to be shown in a container.
 */
public interface NativerAdResponse {

    void show(ViewGroup container);
}
