/*
 * Holds process-wide splash ad state in a lazily created singleton. This covers cached splash
 * records and DSP engine configs in static lists, an idle/busy flag, attempt and show counters,
 * and the caching strategy flags. addDspEngine also stamps lastLoadTime for isStale, and
 * findSplashAd looks up cached records. hasAttemptsLeft and canShowMore gate further work, and
 * reset restores the counters and state and clears the wrapped loader.
 */
package com.ads.sdk;

import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.med.internal.splash.SplashAdUseCase;
import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.splash.SplashAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class SplashAdManager {

    public static volatile SplashAdManager instance;
    public static volatile int maxShowCount = 1;
    public static final Object LOCK = new Object();

    public static List<SplashAdService.SplashAdRecord> splashAdList = new ArrayList<>();
    public static List<AdConfigBean.DspEngine> dspEngines = new ArrayList<>();


    public volatile long lastLoadTime;
    public volatile boolean loading = false;
    public volatile int state = 1;
    public SplashAdManager() {
        splashLoader = new SplashAdUseCaseWrapper(new SplashAdService());
    }

    public static SplashAdManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check under LOCK stops two threads from each creating one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    public boolean isLoading() {
        return loading;
    }

    public int incrementAttempts() {
        // This is a post-increment, so the value before counting is returned, and the first call
        // after reset gives 0.
        return this.attemptCount++;
    }
    public synchronized SplashAdService.SplashAdRecord findSplashAd(AdResponse adResponse, String adUnitId) {
        if (adResponse != null && adResponse instanceof SplashAdapter) {
            SplashAdapter splashAdapter = (SplashAdapter) adResponse;
            for (SplashAdService.SplashAdRecord record : splashAdList) {
                // A record matches on equal DSP type and on aduid, where two nulls also match. The
                // first match in list order wins, and a response that is not a SplashAdapter gives
                // null.
                if (splashAdapter.getDspType() == record.source.getDspType() && (record.aduid == null ? splashAdapter.getAduid() == null : record.aduid.equals(splashAdapter.getAduid()))) {
                    return record;
                }
            }
        }
        return null;
    }

    public void setMaxAttempts(int n) {
        this.maxAttempts = n;
    }

    public void addSplashAd(SplashAdService.SplashAdRecord record) {
        if (record != null) {
            splashAdList.add(record);
        }
    }

    public void addDspEngine(AdConfigBean.DspEngine dspEngine) {
        this.lastLoadTime = System.currentTimeMillis();
        dspEngines.add(dspEngine);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public volatile int maxAttempts = 0;
    public volatile int attemptCount = 0;

    public boolean matchesAdUnit(String adUnitId) {
        // Only the first engine is compared, and on an empty list get(0) throws
        // IndexOutOfBoundsException.
        AdConfigBean.DspEngine dspEngine = dspEngines.get(0);
        return (dspEngine != null && dspEngine.getAdUnitId().equals(adUnitId));
    }

    public volatile AtomicInteger showCount = new AtomicInteger(0);
    public void incrementShowCount() {
        showCount.getAndIncrement();
    }

    public SplashAdUseCase getSplashUseCase() {
        return splashLoader;
    }

    public SplashAdUseCaseWrapper splashLoader;

    public boolean isIdle() {
        return state == 1;
    }

    public boolean hasAttemptsLeft() {
        // After reset maxAttempts is 0, so this stays false until setMaxAttempts raises it.
        return this.maxAttempts > this.attemptCount;
    }

    public void reset() {
        state = 1;
        this.maxAttempts = 0;
        this.attemptCount = 0;
        this.showCount.set(0);
        // maxShowCount is static, so this raises the shared limit from its initial 1 to 5.
        maxShowCount = 5;
        splashLoader.clearALl();
    }

    public void markBusy() {
        this.state = 0;
    }

    public void resetShowCount() {
        // Setting the count to the limit makes canShowMore return false until reset sets the count
        // back to zero.
        this.showCount.set(maxShowCount);
        setLoading(false);
    }

    public boolean canShowMore() {
        // With a limit of 5, counts 0 to 4 allow a show; at 5 it returns false and also clears
        // loading.
        boolean canShow = this.showCount.get() < maxShowCount;
        if (!canShow) {
            this.setLoading(false);
        }

        return canShow;
    }
    public boolean isStale() {
        long currentTime = System.currentTimeMillis();
        // The state is stale when no engine has been added, or when more than 3000 ms have passed
        // since the last addDspEngine call.
        return dspEngines.size() <= 0 || currentTime - this.lastLoadTime > 3000L;
    }

    public void markReady() {
        this.state = 1;
    }

    /**
     * The splash strategy of SplashCacheAdapter. In legacy mode (the default) a loaded splash is
     * shown at once; otherwise the manager's choice decides what is cached for a later start,
     * first from the cache (cacheFirst), from parallel loads, or with preloading.
     */
    public volatile boolean legacyMode = true;
    public volatile boolean cacheFirst = false;
    public volatile boolean parallelLoad = false;
    public volatile boolean preloadEnabled = false;
    public final Set<String> disabledDsps = new HashSet<>();

    public boolean isLegacyMode() {
        return legacyMode;
    }

    public boolean isCacheFirst() {
        return cacheFirst;
    }

    public boolean isParallelLoad() {
        return parallelLoad;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    /**
     * True for a network ad unit whose splashes are not to be cached.
     */
    public boolean isDspDisabled(String aduid) {
        return disabledDsps.contains(aduid);
    }
}
