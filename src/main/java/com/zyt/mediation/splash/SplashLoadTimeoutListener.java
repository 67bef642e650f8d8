package com.zyt.mediation.splash;

import com.zyt.mediation.cache.TimeoutListener;

/**
 * A splash load listener that is also told when the adapter did not answer in time.
 */
public interface SplashLoadTimeoutListener extends SplashLoadListener, TimeoutListener {
}
