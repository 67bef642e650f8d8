package com.ads.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The MSA SDK's OAID (OaidManager), after the reader it wraps when that one has none.
 */
public final class LegacyAdEngine implements AdEngine {

    public final AdEngine inner;

    public LegacyAdEngine() {
        this(null);
    }

    public LegacyAdEngine(AdEngine inner) {
        this.inner = inner;
    }

    @Override
    public String getId(Context context) {
        String id = inner == null ? null : inner.getId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        final CountDownLatch answered = new CountDownLatch(1);
        final OaidManager manager = OaidManager.getInstance();
        manager.register(context, new IdSupplierCallback() {
            @Override
            public void register(IInterface service) {
                answered.countDown();
            }

            @Override
            public void unregister() {
                answered.countDown();
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        try {
            answered.await(2000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return manager.isSupported() ? manager.getOaid() : null;
    }
}
