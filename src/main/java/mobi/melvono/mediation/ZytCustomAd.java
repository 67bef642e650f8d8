/*
 * Starts a custom ad load for a slot on the calling thread, with no readiness check and no switch
 * to the main thread.
 */
package mobi.melvono.mediation;

import com.ads.sdk.CustomAdLoader;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.custom.CustomAdListener;

public class ZytCustomAd {

    public static void loadAd(final String slotId, final AdParam adParam, final CustomAdListener adListener) {

        CustomAdLoader.newInstance(slotId, adParam, adListener).load();

    }
}
