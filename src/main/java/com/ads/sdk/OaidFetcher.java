package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Finds the device's OAID for the start's OaidTask: the readers of OaidHelper.Initializer (waiting
 * for their answer on Android 10 and later), then the maker's reader of AdAdapterFactory, then the
 * system's id provider, then the OAID an earlier start kept, and last the device id of DeviceInfo2 (the
 * tracker's, else one made from the Android id or kept per install).
 */
public final class OaidFetcher {

    public interface Callback {
        void onOaid(String oaid);
    }

    public final Callback callback;

    public OaidFetcher(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        OaidHelper.Initializer helper = OaidHelper.Initializer.getInstance();
        helper.init(context, new OaidListener(OaidManager.getInstance(), context));
        helper.awaitOaid();
        String oaid = OaidManager.oaid;
        if (TextUtils.isEmpty(oaid)) {
            AdEngine engine = AdAdapterFactory.createAdEngine(context);
            oaid = engine == null ? null : engine.getId(context);
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = OaidHelper.getOaid(context);
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = new OaidCache(context).load();
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = DeviceInfo2.getDid();
        }
        callback.onOaid(oaid);
    }
}
