/*
 * Starts a banner load for a slot on the main handler. When DataReporter is not ready, it logs and
 * returns without calling the listener.
 */
package mobi.melvono.mediation;

import com.ads.sdk.BannerAd2;
import com.ads.sdk.DataReporter;
import com.zyt.mediation.BannerAdListener;
import com.zyt.mediation.base.L;

public class ZytBannerAd {

    public static void loadAd(final String slotId, final BannerAdListener mediationBannerLoadListener) {
        if (!DataReporter.isReady()) {
            L.d("ZYTMediationSDK not init or init failed");
            return;
        }
        // The load is posted, so loadAd returns before the load begins.
        DataReporter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BannerAd2.create(slotId, mediationBannerLoadListener).load();
            }
        });
    }
}
