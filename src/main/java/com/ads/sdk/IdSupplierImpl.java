/*
 * Connects to an identifier service through MsaServiceHolder; when register receives the service
 * interface it reads the oaid, vaid, aaid, udid and limit-tracking flag, disconnects and reports
 * to the callback. bind starts the connection and register completes it, while unregister reports
 * false without reading anything.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public final class IdSupplierImpl implements ViewController, IdSupplierCallback {
    public OaidCallback listener;
    public MsaServiceHolder cacheHelper;

    public String oaid = "";
    public String vaid = "";
    public String aaid = "";
    public String udid = "";
    /**
     * Each id starts empty and stays empty if its read fails.
     */
    public boolean limitTracking = false;

    public IdSupplierImpl(Context context, OaidCallback listener) {
        this.listener = listener;
        cacheHelper = new MsaServiceHolder(context);
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void bind(OaidCallback listener) {
        // The argument is ignored; results go to the listener given to the constructor.
        cacheHelper.connect(this);
    }

    @Override
    public final void register(IInterface messengerInterface) {
        MsaIdInterface iDeviceId = (MsaIdInterface) messengerInterface;

        // Each read has its own try, so one failing call does not stop the others; a null result
        // is stored as an empty string.
        try {
            oaid = iDeviceId.getOaid();
            oaid = oaid == null ? "" : oaid;
        } catch (Throwable throwable) {
        }

        try {
            vaid = iDeviceId.getVaid();
            vaid = vaid == null ? "" : vaid;
        } catch (Throwable throwable) {
        }

        try {
            aaid = iDeviceId.getAaid();
            aaid = aaid == null ? "" : aaid;
        } catch (Throwable throwable) {
        }

        try {
            udid = iDeviceId.getUdid();
            udid = udid == null ? "" : udid;
        } catch (Throwable throwable) {
        }

        try {
            limitTracking = iDeviceId.isLimited();
        } catch (Throwable throwable) {
        }

        if (cacheHelper != null) {
            cacheHelper.disconnect();
        }

        // The callback receives the limit-tracking flag, false if that read threw, and this object
        // for reading the ids.
        if (listener != null) {
            listener.onResult(limitTracking, this);
        }
    }

    @Override
    public final void unregister() {
        if (listener != null) {
            listener.onResult(false, this);
        }
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final String getLabel() {
        return vaid;
    }

    @Override
    public final boolean isLoaded() {
        return limitTracking;
    }

    @Override
    public final void release() {
        if (cacheHelper != null) {
            cacheHelper.disconnect();
        }
    }
}
