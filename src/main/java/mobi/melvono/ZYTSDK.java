package mobi.melvono;

import android.content.Context;

import mobi.melvono.dsp.config.AdConfigOption;
import mobi.melvono.nad.dsp.bean.DspAdPlatform;

/**
 * The maker's own ad network (its DSP): started with the app id and the ad host whose bid
 * endpoint the DSP ads (mobi.melvono.dsp) ask; the system property "dsp.api" points the ads at
 * another host.
 */
public class ZYTSDK {

    public static volatile AdConfigOption option;

    public static void init(Context context, AdConfigOption adConfigOption) {
        if (adConfigOption == null || adConfigOption.getAppId() == null) {
            throw new IllegalArgumentException("no app id for the DSP");
        }
        option = adConfigOption;
        DspAdPlatform.init(context, adConfigOption.getAppId());
    }

    /**
     * The host the bid requests go to, ending with '/'.
     */
    public static String getAdHost() {
        String host = System.getProperty("dsp.api", option == null ? null : option.getAdHost());
        if (host != null && !host.endsWith("/")) {
            host = host + "/";
        }
        return host;
    }
}
