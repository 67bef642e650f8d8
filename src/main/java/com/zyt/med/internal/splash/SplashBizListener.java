package com.zyt.med.internal.splash;

import android.view.View;

/**
 * Told, by the network ad unit id, what happens to a splash once it is with its adapter: an
 * error, its showing, a click (with the view it is in) and its end.
 */
public interface SplashBizListener {
    void onError(String dspUid, String errorMsg);

    void onShow(String dspUid);

    void onADClick(String dspUid, View view);

    void onFinshDone(String dspUid);
}
