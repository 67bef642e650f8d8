package mobi.melvono;

import android.app.Application;

import com.ads.sdk.AdAdapterProvider;
import com.ads.sdk.AdConfigHolder;
import com.ads.sdk.DataReporter;
import com.ads.sdk.NativeAdapterFactory;
import com.zyt.mediation.InitSDK;
import com.zyt.mediation.base.AdPlatformManager;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.tt.TTInterstitialAdapter;
import com.zyt.mediation.tt.TTNativeAdapter;
import com.zyt.mediation.tt.TTPlatform;

import mobi.melvono.base.ComponentHolder;

/**
 * The mediation SDK's entry point: the host gives its channel, the default config file (in
 * assets) and its app id and key, then starts the SDK; ad loads wait until it is ready.
 */
public class ZYTMediationSDK {

    public static String version = "V_CN";
    public static String channelId;
    public static String configDefaultPath;
    public static String appId;
    public static String appKey;
    public static Application application;

    public interface InitListener {
        void initFail();

        void initSuccess();
    }

    public static void setChannelId(String channelId) {
        ZYTMediationSDK.channelId = channelId;
    }

    public static void setConfigDefaultPath(String path) {
        configDefaultPath = path;
    }

    /**
     * Registers the networks the SDK carries (Pangle: native and interstitial adapters), reads the
     * default config and starts each network it names; ttListener hears how Pangle's start
     * ended. Without a readable config the init fails and no ad loads.
     */
    public static void initSdk(Application application, String appId, String appKey,
                               InitListener listener, InitSDK.TTRegisterInitListener ttListener) {
        ZYTMediationSDK.application = application;
        ZYTMediationSDK.appId = appId;
        ZYTMediationSDK.appKey = appKey;
        InitSDK.key = appKey;
        ComponentHolder.init(application);
        AdPlatformManager.register(DspType.TT_NATIVE.getPlatform(), new TTPlatform(ttListener));
        NativeAdapterFactory.registerFetcher(DspType.TT_NATIVE, TTNativeAdapter::new);
        AdAdapterProvider.registerFetcher(DspType.TT_INTERSTITIAL, TTInterstitialAdapter::new);

        AdConfigBean config = AdConfigHolder.getInstance().getLocalConfig();
        if (config == null) {
            listener.initFail();
            return;
        }
        if (config.getInit() != null) {
            for (AdConfigBean.InitInfo initInfo : config.getInit()) {
                PlatfromInitialized platform = AdPlatformManager.getPlatfromInitialized(initInfo.getPlatform());
                if (platform != null) {
                    platform.init(initInfo);
                }
            }
        }
        DataReporter.markReady();
        listener.initSuccess();
    }
}
