package mobi.melvono.mediation;

import com.ads.sdk.BannerAdLoader;
import com.ads.sdk.DataReporter;
import com.zyt.mediation.banner.BannerLoadListener;
import com.zyt.mediation.base.L;

public class ZytBannerAd {

    /**
     * Does nothing, apart from a debug log, when DataReporter is not initialised; otherwise
     * loading runs on DataReporter's handler thread, not the caller's.
     */
    public static void loadAd(final String slotId, final BannerLoadListener mediationBannerLoadListener) {
        if (!DataReporter.isInit()) {
            L.d("ZYTMediationSDK not init or init failed");
            return;
        }
        DataReporter.handler.post(new Runnable() {
            @Override
            public void run() {
                BannerAdLoader.create(slotId, mediationBannerLoadListener).load();
            }
        });
    }
}
