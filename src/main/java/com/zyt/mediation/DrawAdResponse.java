package com.zyt.mediation;

import android.view.ViewGroup;

/**
 * A loaded draw (full-screen video feed) ad of one network, shown in the container.
 */
public interface DrawAdResponse {
    void show(ViewGroup container);
}
