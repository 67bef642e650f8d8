/*
 * Provides the shared base for ad-platform adapters: it holds the context, engine config, platform
 * type and unit id, and drives loading. load() reports a request, checks that the platform is
 * initialized, then hands off to the subclass's loadAd(). Errors from that check or thrown by
 * loadAd become onADError. Lifecycle callbacks forward to the load listener set by setCallback,
 * and show, close and click also go first to an optional show listener keyed by adUnitId. Without
 * a load listener, events are only logged.
 */
package com.ads.sdk;

import android.content.Context;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.AdPlatformManager;
import com.zyt.mediation.base.L;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import java.util.Locale;

public abstract class BaseAdAdapter<K, V extends AdLifecycleListener> implements AdAdapter<K, V>, AdLifecycleListener {
    /**
     * 默认的广告过期时间
     */
    public static final long DEFAULT_LIFE_TIME = 30 * 60 * 1000L;

    /**
     * 上下文.
     */
    public Context context;

    /**
     * 广告引擎配置.
     */
    public AdConfigBean.DspEngine dspEngine;

    /**
     * adapter接口
     */
    public V adLoadListener;


    /**
     * adapter ad展示的接口
     */
    public MediationAdShowListener adShowListener;

    /**
     * adimpl类型
     */
    public DspType dspType;

    /**
     * 广告 id
     */
    public String adUnitId;

    public long adExpiredTime = 0L;

    /**
     * adapter 负责具体实现的第三方广告参数。
     */
    public K adParam;

    /**
     * 具体Adapter实现具体的广告加载逻辑。
     */
    public BaseAdAdapter(Context context, AdConfigBean.DspEngine dspEngine, DspType dspType) {
        this.context = context;
        this.dspEngine = dspEngine;
        this.dspType = dspType;
        // The unit id is read here, so dspEngine must be non-null at construction, even though
        // getLifeTime still checks the field for null.
        this.adUnitId = dspEngine.getAdUnitId();
    }

    @Override
    public DspType getDspType() {
        return dspType;
    }

    @Override
    public long getLifeTime() {
        // With no engine config, the lifetime falls back to 30 × 60 × 1000 = 1,800,000 ms, which
        // is 30 minutes.
        if (dspEngine == null) {
            return DEFAULT_LIFE_TIME;
        }
        return dspEngine.getLifetime();
    }

    public PlatfromInitialized getPlatformInitialized() {
        // The lookup is keyed by the platform of dspType; a null result means no initialization
        // record exists for that platform.
        return AdPlatformManager.getPlatfromInitialized(dspType.getPlatform());
    }

    @Override
    public void load() {
        //上报广告请求
        onADRequest();

        // The request event has already been sent at this point, so a "Not Initialized" failure
        // still reaches the listener as a request followed by an error.
        PlatfromInitialized platfromInitialized = getPlatformInitialized();
        //检查，没有初始化，直接返回加载失败
        if (platfromInitialized == null || !platfromInitialized.isInitSuccess()) {
            onADError("Not Initialized");
            return;
        }

        try {
            loadAd();
        } catch (Exception e) {
            // Only exceptions thrown synchronously by loadAd are caught here, for example as "Ad
            // code[-100] msg[timeout]"; Locale.US keeps the formatting independent of the device
            // locale.
            onADError(String.format(Locale.US, "Ad code[-100] msg[%s]", e.getLocalizedMessage()));
        }
    }

    /**
     * 由具体的子类来实现广告加载的逻辑
     */
    public abstract void loadAd();

    @Override
    public void setParam(K param) {
        this.adParam = param;
    }

    @Override
    public void setCallback(V callback) {
        this.adLoadListener = callback;
    }

    @Override
    public void onADRequest() {
        if (adLoadListener != null) {
            adLoadListener.onADRequest();
        } else {
            L.e("onADRequest adLifecycleListener is null");
        }
    }

    @Override
    public void onADError(String message) {
        if (adLoadListener != null) {
            adLoadListener.onADError(message);
        } else {
            L.e("onADError adLifecycleListener is null");
        }
    }

    @Override
    public void onADShow() {
        // The show listener hears first, with the unit id, then the load listener; a missing show
        // listener is skipped silently, a missing load listener is logged.
        if (adShowListener != null) {
            adShowListener.onAdShow(adUnitId);
        }

        if (adLoadListener != null) {
            adLoadListener.onADShow();
        } else {
            L.e("onADShow adLifecycleListener is null");
        }
    }


    @Override
    public void onADFinish(boolean expose) {
        // On the show listener, finish maps to onClose; the expose flag reaches only the load
        // listener.
        if (adShowListener != null) {
            adShowListener.onClose(adUnitId);
        }

        if (adLoadListener != null) {
            adLoadListener.onADFinish(expose);
        } else {
            L.e("onADFinish adLifecycleListener is null");
        }
    }

    @Override
    public void onADClick() {
        if (adShowListener != null) {
            adShowListener.onAdClicked(adUnitId);
        }

        if (adLoadListener != null) {
            adLoadListener.onADClick();
        } else {
            L.e("onADClick adLifecycleListener is null");
        }
    }

    public void setAdShowListener(MediationAdShowListener adShowListener) {
        this.adShowListener = adShowListener;
    }
}
