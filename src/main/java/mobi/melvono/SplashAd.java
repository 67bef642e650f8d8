package mobi.melvono;

import android.view.ViewGroup;

import com.ads.sdk.SplashManager;

import mobi.melvono.base.SplashListener;

/**
 * The mediation SDK's splash: one request for the slot, shown in the container as soon as it
 * loads; the listener hears its showing, clicks, failure and dismissal.
 */
public class SplashAd {

    public static void loadAdMutSyn(ViewGroup container, String slotId, SplashListener listener) {
        SplashManager.loadSplashAd(container, null, slotId, listener);
    }
}
