package com.ads.sdk;

import com.zyt.mediation.bean.AdConfigBean;

import java.util.List;

/**
 * 缓存源。
 */
public interface CacheSource {

    /**
     * 获取有效的广告引擎信息。
     */
    List<AdConfigBean.DspEngine> filterEngines(String cacheKey, List<AdConfigBean.DspEngine> dlEngines);

    /**
     * 获取缓存的开关是否打开.
     */
    boolean isEnabled(String cacheKey);
}
