/*
 * Reads device identifiers (OAID, VAID, AAID, UDID) from an IdentifierService and reports the
 * outcome through an OaidCallback. bind creates the service and passes this loader to it; register
 * then checks support, copies each identifier, reports success only when the OAID is non-empty,
 * and unbinds the service afterward. getLabel returns the stored OAID.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

public final class IdentifierLoader implements ViewController, IdSupplierCallback {

    public IdentifierLoader(Context context, OaidCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public OaidCallback callback;

    public Context context;
    public IdentifierService identifierService;

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public String getLabel() {
        return oaid;
    }

    @Override
    public boolean isLoaded() {
        // Without a service the loader counts as unsupported, so register reports failure instead
        // of calling through a null field.
        if (identifierService != null) {
            return identifierService.isSupported();
        }
        return false;
    }

    /**
     * Each identifier starts empty and stays empty unless register runs with a supported service;
     * a null or empty result from the service is also stored as an empty string.
     */
    public String oaid = "";
    public String udid = "";
    public String aaid = "";
    public String vaid = "";
    public boolean supported = false;

    @Override
    public void register(IInterface service) {
        try {
            // register reads from the identifierService field set by bind, not from its argument;
            // if bind has not run, this yields false.
            this.supported = this.isLoaded();
            if(this.supported) {
                this.oaid = this.identifierService.getOaid();
                if(TextUtils.isEmpty(this.oaid)) {
                    this.oaid = "";
                }

                this.vaid = this.identifierService.getVaid();
                if(TextUtils.isEmpty(this.vaid)) {
                    this.vaid = "";
                }

                this.aaid = this.identifierService.getAaid();
                if(TextUtils.isEmpty(this.aaid)) {
                    this.aaid = "";
                }

                this.udid = this.identifierService.getUdid();
                if(TextUtils.isEmpty(this.udid)) {
                    this.udid = "";
                }

                // Only the OAID decides success; an empty VAID, AAID or UDID does not stop the
                // loader from being passed to the callback.
                if (!TextUtils.isEmpty(oaid)) {
                    this.callback.onResult(true, this);
                } else {
                    this.callback.onResult(false, null);
                }
            }else{
                this.callback.onResult(false, null);
            }
        }
        catch (Throwable th) {
            // On any throwable the callback still receives false and the service is unbound before
            // the early return, which skips the release below.
            try {
                SdkLog.printError(th);
                this.callback.onResult(false, null);
            } finally {
                this.release();
            }
            return;
        }
        this.release();
    }

    @Override
    public void unregister() {
        if (this.callback != null) {
            // Unlike register's failure paths, this passes the loader itself alongside false.
            this.callback.onResult(false, this);
        }
    }

    @Override
    public void release() {
        if(this.identifierService != null) {
            	this.identifierService.unbind();
        }
    }

    @Override
    public void bind(OaidCallback callback) {
        identifierService = new IdentifierService(context,this);
    }
}
