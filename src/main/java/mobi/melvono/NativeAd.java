package mobi.melvono;

import android.view.ViewGroup;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;

import mobi.melvono.mediation.ZytNativeAd;

/**
 * The mediation SDK's native ads: one request per call, answered on the listener. The request
 * goes through ZytNativeAd; the loaded ad is shown with show(container), and its click and close
 * reach the same listener.
 */
public class NativeAd {

    public static void loadAd(final String placementId, AdParam adParam, final NativerAdListener listener) {
        ZytNativeAd.loadAd(placementId, adParam, new NativeLoadListener() {
            @Override
            public void onAdLoaded(String slotId, final MediationNativerAdResponse response) {
                listener.onAdLoaded(slotId, new NativerAdResponse() {
                    @Override
                    public void show(ViewGroup container) {
                        response.show(container, new MediationAdShowListener() {
                            @Override
                            public void onAdShow(String sourceTag) {
                            }

                            @Override
                            public void onAdClicked(String sourceTag) {
                                listener.onAdClicked(placementId);
                            }

                            @Override
                            public void onClose(String sourceTag) {
                                listener.onAdClosed(placementId);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                listener.onError(slotId, errorMsg);
            }
        });
    }
}
