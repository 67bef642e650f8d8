/*
 * Loads float-plus ads through a mediation adapter and reports results to a FloatPlusAdListener.
 * create builds the loader with slot, request parameters and listener. createAdapter attaches
 * adParam to each adapter it makes, and loadAd installs a callback and starts the load. The static
 * accessors expose inherited BaseAd fields to the anonymous listener inside loadAd, which builds
 * the response through FloatResponseFactory and then advances the loader state.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.floatAd.FloatPlusAdInteriorListener;
import com.zyt.mediation.floatAd.FloatPlusAdListener;
import com.zyt.mediation.floatAd.FloatPlusAdResponse;

/**
 * 浮窗广告信息加载
 */
public class FloatAdLoader2 extends BaseAd<AdAdapter<AdParam, FloatPlusAdInteriorListener>, FloatPlusAdListener> {

    /**
     * Request parameters passed to each adapter that createAdapter makes; set by create.
     */
    public AdParam adParam;

    public static String getAdCode(FloatAdLoader2 loader) {
        return loader.adKey;
    }

    /**
     * 构造对象
     *
     * @param slotId   接口配置adslot
     * @param adParam  广告请求参数
     * @param listener 浮窗广告回调
     */
    public static FloatAdLoader2 create(String slotId, AdParam adParam, FloatPlusAdListener listener) {
        FloatAdLoader2 self = new FloatAdLoader2();
        self.setSlotId(slotId);
        self.adParam = adParam;
        self.setListener(listener);
        return self;
    }

    public static void notifyFailed(FloatAdLoader2 loader) {
        loader.notifyFailure();
    }

    public static String getSlotId(FloatAdLoader2 loader) {
        return loader.slotId;
    }

    /**
     * The source tag passed on is the loader's sessionId.
     */
    public static String getSourceTag(FloatAdLoader2 loader) {
        return loader.sessionId;
    }

    /**
     * Returns the same slotId as getSlotId, so placement and slot id are one value here.
     */
    public static String getPlacement(FloatAdLoader2 loader) {
        return loader.slotId;
    }

    public static OnErrorListener getErrorListener(FloatAdLoader2 loader) {
        return loader.errorListener;
    }

    @Override
    public String getAdType() {
        return "float_plus";
    }

    @Override
    public void loadAd(@NonNull final AdAdapter<AdParam, FloatPlusAdInteriorListener> adapter, String adSlotId, final String targetSlotId) {

        // Maps adapter callbacks onto the loader lifecycle. A load delivers the response and then
        // calls notifyLoaded, a show calls markShown, and an error calls notifyFailure. Request, click and
        // finish are ignored.
        FloatPlusAdInteriorListener interiorListener = new FloatPlusAdInteriorListener() {

            // The listener receives the response before notifyLoaded runs. The cast assumes
            // errorListener holds a FloatPlusAdListener; if it does not, a ClassCastException is
            // thrown.
            @Override
            public void onAdLoaded(FloatPlusAdResponse floatPlusAdResponse) {
                ((FloatPlusAdListener) getErrorListener(FloatAdLoader2.this)).onAdLoaded(getSlotId(FloatAdLoader2.this),
                        FloatResponseFactory.create(getAdCode(FloatAdLoader2.this),
                                getPlacement(FloatAdLoader2.this),
                                targetSlotId,
                                adapter.getDspType(),
                                getSourceTag(FloatAdLoader2.this),
                                floatPlusAdResponse,
                                FloatAdLoader2.this));

                notifyLoaded();
            }

            @Override
            public void onADRequest() {

            }

            @Override
            public void onADShow() {
                markShown();
            }

            @Override
            public void onADError(String message) {
                notifyFailure();
            }

            @Override
            public void onADClick() {

            }


            @Override
            public void onADFinish(boolean isUserClose) {

            }
        };
        // The callback is installed before load, so the adapter already has it when loading
        // begins. The wrapper receives adKey, slotId, targetSlotId, the DSP type and sessionId
        // along with the interior listener.
        adapter.setCallback(FloatPlusAdWrapper.create(adKey,
                slotId, targetSlotId, adapter.getDspType(), sessionId, interiorListener));
        adapter.load();
    }

    @Override
    public AdAdapter<AdParam, FloatPlusAdInteriorListener> createAdapter(Context context, String slotId, AdConfigBean.DspEngine dspEngine) {
        // The factory may return null, in which case no parameters are set and null is returned to
        // the caller.
        AdAdapter<AdParam, FloatPlusAdInteriorListener> adapter = FloatAdapterFactory.getAdapter2(context, slotId, dspEngine);
        if (null != adapter) {
            adapter.setParam(adParam);
        }
        return adapter;
    }
}
