package com.zyt.mediation.base;

import android.content.Context;

import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the adapters of one ad format: each network registers how to build its adapter under its
 * DspType, and a config engine gets the adapter registered under its name.
 */
public class BaseAdAdapterFactory<T> {

    public interface AdapterFetcher<T> {
        T fetch(Context context, AdConfigBean.DspEngine dspEngine);
    }

    public final Map<String, AdapterFetcher<T>> fetchers = new HashMap<>();

    public void registerPlatform(DspType dspType, AdapterFetcher<T> fetcher) {
        fetchers.put(dspType.getName(), fetcher);
    }

    /**
     * Null when no network is registered under dspName.
     */
    public T getAdapter(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        AdapterFetcher<T> fetcher = fetchers.get(dspName);
        if (fetcher == null) {
            L.e("no adapter registered for " + dspName);
            return null;
        }
        return fetcher.fetch(context, dspEngine);
    }
}
