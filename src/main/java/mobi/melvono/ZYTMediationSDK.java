package mobi.melvono;

import android.app.Application;

import com.ads.sdk.AdAdapterFactory3;
import com.ads.sdk.AdAdapterProvider;
import com.ads.sdk.AdConfigHolder;
import com.ads.sdk.AdapterFactory;
import com.ads.sdk.BannerAdapterFactory;
import com.ads.sdk.DataReporter;
import com.ads.sdk.DrawAdapterFactory;
import com.ads.sdk.DrawBannerAdapter;
import com.ads.sdk.FloatAdapterFactory;
import com.ads.sdk.MinimumRewardAdapter;
import com.ads.sdk.MobiCustomAdapter;
import com.ads.sdk.MobiFloatAdapter;
import com.ads.sdk.MobiFloatPlusAdapter;
import com.ads.sdk.MobiInterstitialAdapter;
import com.ads.sdk.MobiSplashAdapter;
import com.ads.sdk.NativeAdapterFactory;
import com.ads.sdk.RewardAdapterFactory;
import com.ads.sdk.SplashAdapterFactory;
import com.ads.sdk.TrackerManager;
import com.ads.sdk.ZytRewardAdapter;
import com.ads.sdk.ZytRewardPlatform;
import com.zyt.mediation.InitSDK;
import com.zyt.mediation.base.AdPlatformManager;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.tt.TTDrawAdapter;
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
     * Registers the networks the SDK carries (Pangle: native, interstitial and draw adapters; the
     * maker's DSP "zyt": splash, interstitial, banner, reward, float, float-plus and custom; the
     * link reward), reads the default config and starts each network it names; ttListener hears
     * how Pangle's start ended. Without a readable config the init fails and no ad loads.
     */
    public static void initSdk(Application application, String appId, String appKey,
                               InitListener listener, InitSDK.TTRegisterInitListener ttListener) {
        ZYTMediationSDK.application = application;
        ZYTMediationSDK.appId = appId;
        ZYTMediationSDK.appKey = appKey;
        InitSDK.key = appKey;
        ComponentHolder.init(application);
        AdPlatformManager.register(DspType.TT_NATIVE.getPlatform(), new TTPlatform(ttListener));
        AdPlatformManager.register(DspType.ZYT_REWARD.getPlatform(), new ZytRewardPlatform());
        NativeAdapterFactory.registerFetcher(DspType.TT_NATIVE, TTNativeAdapter::new);
        AdAdapterProvider.registerFetcher(DspType.TT_INTERSTITIAL, TTInterstitialAdapter::new);
        AdAdapterProvider.registerFetcher(DspType.ZYT_INTERSTITIAL, (context, engine) -> new MobiInterstitialAdapter(context, engine, DspType.ZYT_INTERSTITIAL));
        SplashAdapterFactory.registerAdapter(DspType.ZYT_SPLASH, (context, engine) -> new MobiSplashAdapter(context, engine, DspType.ZYT_SPLASH));
        BannerAdapterFactory.registerFetcher(DspType.ZYT_BANNER, (context, engine) -> new DrawBannerAdapter(context, engine, DspType.ZYT_BANNER));
        RewardAdapterFactory.registerPlatform3(DspType.ZYT_REWARD, ZytRewardAdapter::new);
        RewardAdapterFactory.registerPlatform3(DspType.MINIMUM_REWARD, MinimumRewardAdapter::new);
        DrawAdapterFactory.registerFetcher(DspType.TT_DRAW, TTDrawAdapter::new);
        AdapterFactory.registerFetcher(DspType.ZYT_FLOAT, MobiFloatAdapter::new);
        FloatAdapterFactory.registerPlatform2(DspType.ZYT_FLOAT_PLUS, MobiFloatPlusAdapter::new);
        AdAdapterFactory3.registerFetcher(DspType.ZYT_CUSTOM, MobiCustomAdapter::new);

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
        TrackerManager.getInstance().startSession(appId, appKey, channelId);
        DataReporter.markReady();
        listener.initSuccess();
    }
}
