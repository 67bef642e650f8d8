package com.ads.sdk;

/**
 * A queue an operator may hand to its downstream instead of calling onNext, when the downstream
 * asks for that mode in requestFusion.
 */
public interface FuseableQueue<T> extends SimpleQueue<T> {

    /**
     * Returns the modes granted out of the requested ones (1 sync, 2 async); 0 grants none.
     */
    int requestFusion(int mode);
}
