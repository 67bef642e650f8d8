/*
 * Starts native and native-feed ad loads for a slot. Each method is gated on DataReporter being
 * ready and posts the load to the main handler, so the call returns at once. When DataReporter is
 * not ready, the method logs and returns without notifying the listener.
 */
package mobi.melvono.mediation;

import com.ads.sdk.DataReporter;
import com.ads.sdk.NativeAdLoader;
import com.ads.sdk.NativeFeedAdLoader;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.L;
import com.zyt.mediation.nativer.NativeFeedLoadListener;
import com.zyt.mediation.nativer.NativeLoadListener;

public class ZytNativeAd {
    public static final String FEED_AD_GROUP_STYLE = "feed_ad_group_style";
    public static final String FEED_AD_NNORMAL_STYLE = "feed_ad_nnormal_style";
    public static final String FEED_AD_SMALL_STYLE = "feed_ad_small_style";

    public static void loadAd(final String slotId, final AdParam adParam, final NativeLoadListener nativeAdLoadListener) {
        if (!DataReporter.isReady()) {
            L.d("AdCoreManager not init or init failed");
            return;
        }
        // Single-item path: NativeAdLoader reports results to a NativeLoadListener.
        DataReporter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdLoader.create(slotId, adParam, nativeAdLoadListener).load();
            }
        });
    }

    public static void loadFeedAd(final String slotId, final AdParam adParam, final NativeFeedLoadListener nativeAdLoadListener) {
        if (!DataReporter.isReady()) {
            L.d("AdCoreManager not init or init failed");
            return;
        }
        // Follows the same path as loadAd but goes through NativeFeedAdLoader and a
        // NativeFeedLoadListener.
        DataReporter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeFeedAdLoader.create(slotId, adParam, nativeAdLoadListener).load();
            }
        });
    }
}
