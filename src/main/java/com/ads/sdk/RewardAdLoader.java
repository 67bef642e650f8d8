/*
 * Loads rewarded ads for one placement by extending SplashCacheAdapter's engine waterfall. It
 * moves minimum-reward engines to the end, creates and remembers an adapter per engine, and for
 * each engine either serves a cached response or starts a fresh request under a timeout. Loaded
 * responses are offered to tryCacheAd, and errors and timeouts go back to the base class through
 * onRequestDone and onRequestTimeout. Once the engine index runs past the list, traverseAdapters
 * falls back to a ready adapter or reports error 405. Instances come from create, which sets the
 * placement, slot and listener.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.reward.BaseRewardAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RewardAdLoader extends SplashCacheAdapter<BaseRewardAdapter, RewardAdLoadListener> {
	/**
	 * Set by destroy so that later destroy calls skip super.destroy. Volatile so that other
	 * threads see the change.
	 */
	public volatile boolean destroyed = false;
	public String placementId;
	/**
	 * Holds every non-null adapter from createAdapter, in creation order, for the fallback in
	 * traverseAdapters.
	 */
	public List<BaseRewardAdapter> adapters;
	public AdParam adParam;

	/**
	 * Static accessors let the anonymous listener in loadAd read inherited fields. getLoadListener
	 * and getErrorListener both return errorListener.
	 */
	public static String getTrackingKey(RewardAdLoader loader) {
		return loader.sessionId;
	}

	public static RewardAdLoader create(String placementId, AdParam adParam, RewardAdLoadListener loadListener) {
		RewardAdLoader rewardAdLoader = new RewardAdLoader();
		rewardAdLoader.adParam = adParam;
		rewardAdLoader.placementId = placementId;
		rewardAdLoader.setSlotId(placementId);
		rewardAdLoader.setListener(loadListener);
		return rewardAdLoader;
	}

	public static String getSlotId(RewardAdLoader loader) {
		return loader.slotId;
	}

	public static void loadResponse(RewardAdLoader loader, Object adapter) {
		loader.onRequestDone(adapter);
	}

	public static boolean tryFillResponse(RewardAdLoader loader, String adUnitId, Object adapter, AdResponse response,
			DspType dspType, long lifetime) {
		return loader.tryCacheAd(adUnitId, adapter, response, dspType, lifetime);
	}

	public static String getPlacementId(RewardAdLoader loader) {
		return loader.placementId;
	}

	public static void notifyFailure(RewardAdLoader loader, Object adapter) {
		loader.onRequestTimeout(adapter);
	}

	public static String getSlot(RewardAdLoader loader) {
		return loader.slotId;
	}

	public static OnErrorListener getErrorListener(RewardAdLoader loader) {
		return loader.errorListener;
	}

	public static OnErrorListener getLoadListener(RewardAdLoader loader) {
		return loader.errorListener;
	}

	public static String getPlatformKey(RewardAdLoader loader) {
		return loader.sessionId;
	}

	@Override
	public String getAdType() {
		return "reward";
	}

	@Override
	public int reorderEngines(String placementId) {
		int ret = super.reorderEngines(placementId);
		// Only runs when the base call returns 0. Both groups keep their relative order, so [A,
		// MIN, B] becomes [A, B, MIN].
		if(ret == 0) {
			// minimum-reward engines are moved to the end of the list
			List<AdConfigBean.DspEngine> rewardCenters = new ArrayList<>();
			Iterator<AdConfigBean.DspEngine> iterator = engines.iterator();
			while(iterator.hasNext()) {
				AdConfigBean.DspEngine dspEngine = iterator.next();
				if(DspType.MINIMUM_REWARD.getName().equals(dspEngine.getName())){
					iterator.remove();
					rewardCenters.add(dspEngine);
				}
			}
			engines.addAll(rewardCenters);
		}
		return ret;
	}

	@Override
	public void loadAd(@NonNull final BaseRewardAdapter adapter, final String trackingKey, final String adUnitId) {
		final DspType dspType = adapter.getDspType();
		final String platform = dspType.getPlatform();
		final AdLoadListener adLoadListener = new AdLoadListener() {
			@Override
			public void onADLoaded(RewardAdResponse rewardAdResponse) {
				// The fill is reported and the listener called only when tryCacheAd returns false.
				// errorListener is cast to RewardAdLoadListener for the onLoaded call.
				if(!tryFillResponse(RewardAdLoader.this, adUnitId, adapter, rewardAdResponse, dspType, adapter.getLifetime())) {
					AdEventReporter.reportFill("ares_dev_fill", getSlotId(RewardAdLoader.this), getPlacementId(RewardAdLoader.this),
							"reward", getTrackingKey(RewardAdLoader.this), platform);
					if(getErrorListener(RewardAdLoader.this) != null) {
						((RewardAdLoadListener) getLoadListener(RewardAdLoader.this)).onLoaded(getPlacementId(RewardAdLoader.this), ResultFactory.create(getSlot(RewardAdLoader.this), getPlacementId(RewardAdLoader.this), adUnitId, dspType, getPlatformKey(RewardAdLoader.this), rewardAdResponse, RewardAdLoader.this));
					}
				}
			}

			@Override
			public void onADError(String reason) {
				L.e(String.format("[platform-%s-%s] adsdk error, Reason：%s", trackingKey, getPlacementId(RewardAdLoader.this), reason));
				// Errors hand the adapter back through onRequestDone, while timeouts use
				// onRequestTimeout.
				loadResponse(RewardAdLoader.this, adapter);
			}

			@Override
			public void onADRequest() {

			}

			@Override
			public void onTimeout(String reason) {
				L.e(String.format("[platform-%s-%s] adsdk timeout, Reason：%s", trackingKey, getPlacementId(RewardAdLoader.this), reason));
				notifyFailure(RewardAdLoader.this, adapter);
			}
		};
		// A cached response for this ad unit is served without a network request.
		RewardAdResponse rewardAdResponse = getCachedAd(adUnitId, RewardAdResponse.class);
		if(rewardAdResponse != null) {
			// A cached adapter is rebound to this load's params and listener so its later
			// callbacks reach this loader. It gets no timeout because it has already loaded.
			if (rewardAdResponse instanceof BaseRewardAdapter) {
				BaseRewardAdapter cachedAdapter = (BaseRewardAdapter) rewardAdResponse;
				cachedAdapter.setParam(adParam);
				cachedAdapter.setAdLoadListener(RewardAdLoadTracker.create(slotId, placementId, adUnitId, dspType, this.sessionId, adLoadListener));
			}
			// Delivered synchronously through the same listener, so it passes through
			// tryFillResponse like a fresh load.
			adLoadListener.onADLoaded(rewardAdResponse);
			AdEventReporter.reportCache(this.sessionId, platform, getAdType(), slotId, placementId, adUnitId, "get cache");
		} else {
			adapter.setParam(adParam);
			// Fresh requests are wrapped with loadTimeout so a silent adapter ends in onTimeout.
			adapter.setAdLoadListener(RewardAdLoadTracker.createWithTimeout(slotId, placementId, adUnitId, dspType, loadTimeout, this.sessionId, adLoadListener));
			AdEventReporter.reportRequest(this.sessionId, platform, "reward", slotId, placementId, adUnitId, "ready request");
			adapter.loadAd(placementId);
		}
	}

	@Override
	public BaseRewardAdapter createAdapter(Context context, String adUnitId, AdConfigBean.DspEngine adEngineConfig) {
		if(adapters == null) {
			adapters = new ArrayList<>();
		}
		BaseRewardAdapter adapter = RewardAdapterFactory.getAdapter3(context, adUnitId, adEngineConfig);
		// A null adapter from the factory is not stored but is still returned to the caller.
		if(adapter != null) {
			adapters.add(adapter);
		}
		return adapter;
	}

	@Override
	public void traverseAdapters() {
		// An index outside the engine list means every engine has been tried.
		if(currentIndex < 0 || currentIndex >= engines.size()) {
			// all engines tried: fall back to any adapter that is already ready
			if(adapters != null) {
				for (BaseRewardAdapter adapter : adapters) {
					if(adapter == null) {
						continue;
					}
					if(adapter.isReady()) {
						// If retryPending or errorOccurred is set, the ready adapter is not
						// delivered. The method still returns without reporting 405.
						if(!retryPending && !errorOccurred) {
							String adapterPlatform = adapter.getDspType().getPlatform();
							String adapterAdUnitId = adapter.getAdEngineConfig().getAdUnitId();
							L.i("[%s-%s-%s] onADLoaded,source:last step traverse flow", adapter.getAdEngineConfig().getName(), placementId, this.placementId);
							AdEventReporter.reportFill("ares_dev_fill", slotId, placementId, "reward", sessionId, adapterPlatform);
							AdEventReporter.reportLoaded(sessionId, adapterPlatform, "reward", slotId, placementId, this.placementId);
							if(errorListener != null) {
								errorListener.onLoaded(this.placementId, ResultFactory.create(slotId, this.placementId, adapterAdUnitId, adapter.getDspType(), sessionId, adapter, this));
							}
						}
						// Stops at the first ready adapter in creation order.
						return;
					}
				}
			}
			// Reached when no stored adapter is ready, including when none were created.
			onLoadError(placementId, 405);
		} else {
			super.traverseAdapters();
		}
	}

	@Override
	public void destroy() {
		if(!destroyed) {
			destroyed = true;
			super.destroy();
		}
	}
}
