/*
 * Starts a draw-style native ad load for a slot on the calling thread, without a readiness check.
 */
package mobi.melvono.mediation;

import com.ads.sdk.DrawNativeLoader;
import com.zyt.mediation.draw.DrawNativeLoadAdListener;

public class ZytDrawNativeAd {

    public static void loadAd(final String slotId, DrawNativeLoadAdListener drawNativeLoadAdListener) {
        DrawNativeLoader.create(slotId, drawNativeLoadAdListener).load();
    }

}
