package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.RewardAdLoadListener;
import com.zyt.mediation.RewardAdResponse;
import com.zyt.mediation.RewardAdShowListener;
import com.zyt.mediation.inter.MediationInterstitialAdLoadListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

import java.util.HashMap;
import java.util.Map;

import mobi.melvono.NativeAd;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.mediation.ZytInterstitialAd;

/**
 * Two roles under one name. Extended, it is the loader of one code id's Pangle ads for the feed
 * (adNative, isLoading), whose load() fills the feed's ad cache. Through getInstance() it is the
 * web pages' ads (AdWebBridge): the reward video, the full-screen (interstitial) ad and the
 * in-page express ad of a slot, shown at once or loaded ahead; each page hears its ad's events as
 * AdResult JSON on its TextCallback.
 */
public abstract class AdLoader {

    public String codeId;
    public TTAdNative adNative;
    public boolean isLoading;

    public AdLoader(String codeId) {
        this.codeId = codeId;
        this.adNative = TTAdSdk.getAdManager().createAdNative(ComponentHolder.getContext());
    }

    public abstract void load();

    public static WebAds getInstance() {
        return WebAds.INSTANCE;
    }

    public static final class WebAds {

        public static final WebAds INSTANCE = new WebAds();

        /**
         * Reward videos loaded ahead, by slot; each is shown once.
         */
        public final Map<String, RewardAdResponse> preloadedVideos = new HashMap<>();

        public static void tell(TextCallback callback, String slotId, int code, String msg) {
            if (callback != null) {
                callback.onText(new AdResult().setCode(code).setSlotId(slotId).setMsg(msg).toJson());
            }
        }

        public boolean checkEnabled(String slotId, TextCallback callback) {
            if (AdSlotConfig.getInstance().isSlotEnabled(slotId)) {
                return true;
            }
            tell(callback, slotId, AdResult.DISABLED, null);
            return false;
        }

        /**
         * Plays the slot's reward video (the one loaded ahead, else a new load); the page hears it
         * shown, clicked, and closed with (6) or without (3) the reward. The version is the page's
         * bridge version.
         */
        public void showVideoAd(final String slotId, AdParam adParam, final TextCallback callback, int version) {
            if (!checkEnabled(slotId, callback)) {
                return;
            }
            RewardAdResponse preloaded = preloadedVideos.remove(slotId);
            if (preloaded != null) {
                play(slotId, preloaded, callback);
                return;
            }
            AdRequestCache.loadRewardAd(slotId, adParam, new RewardAdLoadListener() {
                @Override
                public void onLoaded(String placementId, RewardAdResponse response) {
                    play(slotId, response, callback);
                }

                @Override
                public void onError(String id, String errorMsg) {
                    tell(callback, slotId, AdResult.FAILED, errorMsg);
                }
            });
        }

        public void play(final String slotId, RewardAdResponse response, final TextCallback callback) {
            response.show(new RewardAdShowListener() {
                @Override
                public void onADShow(String adUnitId) {
                    tell(callback, slotId, AdResult.SHOWN, null);
                }

                @Override
                public void onADClick(String adUnitId) {
                    tell(callback, slotId, AdResult.CLICKED, null);
                }

                @Override
                public void onADFinish(String adUnitId, boolean rewarded) {
                    tell(callback, slotId, rewarded ? AdResult.REWARDED : AdResult.CLOSED, null);
                }
            });
        }

        /**
         * Shows the slot's interstitial over the screen, the one loaded ahead or a new load; with
         * needCache 1 the next one is loaded after it is shown.
         */
        public void showFullScreenAd(Context context, final TextCallback callback, final String slotId, final int needCache) {
            if (!checkEnabled(slotId, callback)) {
                return;
            }
            if (ZytInterstitialAd.isReady(slotId)) {
                showInterstitial(slotId, callback, needCache);
                return;
            }
            ZytInterstitialAd.loadAd(slotId, new MediationInterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(String id, MediationInterstitialAdResponse response) {
                    showInterstitial(slotId, callback, needCache);
                }

                @Override
                public void onError(String id, String errorMsg) {
                    tell(callback, slotId, AdResult.FAILED, errorMsg);
                }
            });
        }

        public void showInterstitial(final String slotId, final TextCallback callback, int needCache) {
            ZytInterstitialAd.show(slotId, showListener(slotId, callback));
            if (needCache == 1) {
                ZytInterstitialAd.loadAd(slotId, null);
            }
        }

        /**
         * Loads the slot's express ad at the given size and shows it in the page's ad container
         * (AdContainerHolder), made visible once the ad is in; closing the ad hides it.
         */
        public void showExpressAd(final String slotId, Context context, int width, int height, final TextCallback callback) {
            final ViewGroup container = AdContainerHolder.getInstance().getContainer();
            NativerAdResponse preloaded = AdCache2.getInstance().responseMap.get(slotId);
            if (preloaded != null) {
                AdCache2.getInstance().removeResponse(slotId);
                showIn(container, preloaded, slotId, callback);
                return;
            }
            NativeAd.loadAd(slotId, AdParam.create().setSize(width, height).build(), new NativerAdListener() {
                @Override
                public void onAdLoaded(String id, NativerAdResponse response) {
                    showIn(container, response, slotId, callback);
                }

                @Override
                public void onError(String id, String message) {
                    tell(callback, slotId, AdResult.FAILED, message);
                }

                @Override
                public void onAdClicked(String id) {
                    tell(callback, slotId, AdResult.CLICKED, null);
                }

                @Override
                public void onAdClosed(String id) {
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    tell(callback, slotId, AdResult.CLOSED, null);
                }
            });
        }

        public void showIn(ViewGroup container, NativerAdResponse response, String slotId, TextCallback callback) {
            if (container == null) {
                tell(callback, slotId, AdResult.FAILED, "no container");
                return;
            }
            container.removeAllViews();
            response.show(container);
            container.setVisibility(View.VISIBLE);
            tell(callback, slotId, AdResult.SHOWN, null);
        }

        /**
         * Loads the slot's express ad ahead (AdCache2 keeps it and the page's callback, which
         * hears a failure).
         */
        public void preloadExpressAd(final String slotId, Context context, int width, int height, final TextCallback callback) {
            AdCache2.getInstance().putCallback(slotId, callback);
            NativeAd.loadAd(slotId, AdParam.create().setSize(width, height).build(), new NativerAdListener() {
                @Override
                public void onAdLoaded(String id, NativerAdResponse response) {
                    AdCache2.getInstance().putResponse(slotId, response);
                }

                @Override
                public void onError(String id, String message) {
                    AdCache2.getInstance().dispatchCallback(AdResult.FAILED, slotId);
                }

                @Override
                public void onAdClicked(String id) {
                    tell(callback, slotId, AdResult.CLICKED, null);
                }

                @Override
                public void onAdClosed(String id) {
                    ViewGroup container = AdContainerHolder.getInstance().getContainer();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    tell(callback, slotId, AdResult.CLOSED, null);
                }
            });
        }

        public void preloadVideoAd(final String slotId, final TextCallback callback) {
            AdRequestCache.loadRewardAd(slotId, new RewardAdLoadListener() {
                @Override
                public void onLoaded(String placementId, RewardAdResponse response) {
                    preloadedVideos.put(slotId, response);
                    tell(callback, slotId, AdResult.LOADED, null);
                }

                @Override
                public void onError(String id, String errorMsg) {
                    tell(callback, slotId, AdResult.FAILED, errorMsg);
                }
            });
        }

        public void preloadFullScreenAd(final String slotId, Context context, final TextCallback callback) {
            ZytInterstitialAd.loadAd(slotId, new MediationInterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(String id, MediationInterstitialAdResponse response) {
                    tell(callback, slotId, AdResult.LOADED, null);
                }

                @Override
                public void onError(String id, String errorMsg) {
                    tell(callback, slotId, AdResult.FAILED, errorMsg);
                }
            });
        }

        public MediationAdShowListener showListener(final String slotId, final TextCallback callback) {
            return new MediationAdShowListener() {
                @Override
                public void onAdShow(String sourceTag) {
                    tell(callback, slotId, AdResult.SHOWN, null);
                }

                @Override
                public void onAdClicked(String sourceTag) {
                    tell(callback, slotId, AdResult.CLICKED, null);
                }

                @Override
                public void onClose(String sourceTag) {
                    tell(callback, slotId, AdResult.CLOSED, null);
                }
            };
        }
    }
}
