/*
 * Loads a native ad slot. create records the slot id, listener and AdParam. createAdapter builds
 * the network adapter through NativeAdapterFactory and gives it that AdParam. loadAd attaches a
 * listener wrapped by NativeAdListenerWrapper with the session, slot, code id, DSP type and ad
 * key, then starts loading. Only onAdLoadedN and onADError act: success is packaged by
 * AdResponseFactory and reported through errorListener.onAdLoaded, and an error calls
 * notifyFailure.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;
import com.zyt.mediation.nativer.NativerAdListener;

public class NativeAdLoader extends BaseAd<AdAdapter<AdParam, NativerAdListener>, NativeLoadListener> {

	public AdParam adParam;

	public static NativeAdLoader create(String codeId, AdParam adParam, NativeLoadListener listener) {
		NativeAdLoader adLoader = new NativeAdLoader();
		adLoader.setSlotId(codeId);
		adLoader.setListener(listener);
		adLoader.adParam = adParam;
		return adLoader;
	}

	@Override
	public String getAdType() {
		return "native";
	}

	@Override
	public void loadAd(@NonNull final AdAdapter<AdParam, NativerAdListener> adapter, final String adDspId, final String adCodeId) {
		NativerAdListener adListener = new NativerAdListener() {
			// Only the mediation response path through onAdLoadedN reports success.
			@Override
			public void onAdLoaded(NativerAdResponse response) {

			}

			@Override
			public void onAdLoadedN(MediationNativerAdResponse response) {
				// The response carries the session, slot, code id, DSP type, ad key and this
				// loader.
				errorListener.onAdLoaded(slotId, AdResponseFactory.createResponse(sessionId, slotId, adCodeId, adapter.getDspType(), adKey, response, NativeAdLoader.this));
			}

			@Override
			public void onADRequest() {
			}

			@Override
			public void onADShow() {
			}

			@Override
			public void onADClick() {
			}

			// The error text is not used; any error ends in notifyFailure().
			@Override
			public void onADError(String error) {
				notifyFailure();
			}

			@Override
			public void onADFinish(boolean finished) {
			}
		};
		// The callback is set before load so that events raised during loading reach the listener.
		adapter.setCallback(NativeAdListenerWrapper.create(sessionId, slotId, adCodeId, adapter.getDspType(), adKey, adListener));
		adapter.load();
	}

	@Override
	public AdAdapter<AdParam, NativerAdListener> createAdapter(Context context, String adCodeId, AdConfigBean.DspEngine dspEngine) {
		AdAdapter<AdParam, NativerAdListener> adapter = NativeAdapterFactory.createAdapter(context, adCodeId, dspEngine);
		// A null adapter is returned unchanged; the parameters are applied only to a real adapter.
		if (adapter != null) {
			adapter.setParam(adParam);
		}
		return adapter;
	}

}
