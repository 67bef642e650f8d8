package com.zyt.mediation.base;

import com.zyt.mediation.bean.DspType;

/**
 * One network's ad of one format: takes the request's param (K) and the callback (V) that hears
 * its events, then loads.
 */
public interface AdAdapter<K, V> {

    DspType getDspType();

    /**
     * How long a loaded ad stays usable, in milliseconds.
     */
    long getLifeTime();

    void load();

    void setParam(K param);

    void setCallback(V callback);
}
