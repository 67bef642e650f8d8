/*
 * Bridges the OaidManager singleton to the ViewController and IdSupplierCallback interfaces. bind
 * registers this object with the manager. register answers the stored callback with the manager's
 * support flag, unregister answers it with false, and getLabel returns the identifier read from
 * the manager.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public final class OaidAdapter implements ViewController, IdSupplierCallback {

    public Context context;
    public OaidCallback callback;

    public OaidAdapter(Context context, OaidCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void register(IInterface mdi) {
        // With no callback, the support result is dropped.
        if (callback != null) {
            boolean isSupported = OaidManager.getInstance().isSupported();
            callback.onResult(isSupported, this);
        }
    }

    @Override
    public final void bind(OaidCallback callback) {
        // Registers this adapter, not the argument, so results go to the callback given to the
        // constructor.
        OaidManager.getInstance().register(context, this);
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final String getLabel() {
        // Returns an empty string both when the id is unsupported and when the manager has none,
        // so callers never get null.
        if (!OaidManager.getInstance().isSupported()) {
            return "";
        }
        String oaid = OaidManager.getInstance().getOaid();
        if (oaid == null) {
            oaid = "";
        }
        return oaid;
    }

    @Override
    public final boolean isLoaded() {
        return OaidManager.getInstance().isSupported();
    }

    @Override
    public final void release() {
        OaidManager.getInstance().release(context);
    }

    @Override
    public final void unregister() {
        if (callback != null) {
            DebugLog.log("failed here");
            // Reports false together with this adapter, in the same form as a register call.
            callback.onResult(false, this);
        }
    }
}
