/*
 * Starts floating ad loads on the calling thread: loadFloatAd goes through FloatAdLoader and
 * loadFloatPlusAd through FloatAdLoader2, each with its own listener type.
 */
package mobi.melvono.mediation;

import com.ads.sdk.FloatAdLoader;
import com.ads.sdk.FloatAdLoader2;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.floatAd.FloatAdListener;
import com.zyt.mediation.floatAd.FloatPlusAdListener;

public class ZytFloatAd {
    public static void loadFloatAd(String slotId, AdParam adParam, FloatAdListener floatAdListener) {
        FloatAdLoader.newInstance(slotId, adParam, floatAdListener).load();
    }

    public static void loadFloatPlusAd(String slotId, AdParam adParam, FloatPlusAdListener adListener) {
        FloatAdLoader2.create(slotId, adParam, adListener).load();
    }
}
