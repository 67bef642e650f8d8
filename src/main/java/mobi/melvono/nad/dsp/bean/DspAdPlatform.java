package mobi.melvono.nad.dsp.bean;

import android.content.Context;

/**
 * The DSP's hold on the app: its context and its app id with the DSP.
 */
public class DspAdPlatform {

    public static Context context;
    public static String appid;

    public static void init(Context context, String appid) {
        DspAdPlatform.context = context.getApplicationContext();
        DspAdPlatform.appid = appid;
    }

    public static String getAppid() {
        return appid;
    }

    public static Context getContext() {
        return context;
    }
}
