package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

/**
 * vivo's identifier provider (content://com.vivo.vms.IdProvider/IdentifierId), read for
 * IdentifierLoader. It answers the callback from its own thread, once it has looked whether the
 * system supports the ids, and watches the OAID for changes while it is bound.
 */
public final class IdentifierService implements IInterface, IdentifierClient {

    public static final String URI = "content://com.vivo.vms.IdProvider/IdentifierId";

    public final Context context;
    public final IdSupplierCallback callback;
    public volatile boolean supported;
    public volatile String oaid;
    public IdentifierObserver observer;

    public IdentifierService(Context context, IdSupplierCallback callback) {
        this.context = context;
        this.callback = callback;
        new Thread(() -> {
            supported = "1".equals(getSystemProperty("persist.sys.identifierid.supported"));
            if (supported) {
                observer = new IdentifierObserver(this, 0, "OAID");
                try {
                    context.getContentResolver().registerContentObserver(Uri.parse(URI + "/OAID"), true, observer);
                } catch (Throwable e) {
                    SdkLog.printError(e);
                }
                callback.register(this);
            } else {
                callback.unregister();
            }
        }, "vivo-identifier").start();
    }

    public boolean isSupported() {
        return supported;
    }

    public String getOaid() {
        if (oaid == null) {
            oaid = query("OAID");
        }
        return oaid;
    }

    public String getVaid() {
        return query("VAID_" + context.getPackageName());
    }

    public String getAaid() {
        return query("AAID_" + context.getPackageName());
    }

    public String getUdid() {
        return query("UDID");
    }

    @Override
    public void notifyChanged(int clientId, String key) {
        if ("OAID".equals(key)) {
            oaid = query("OAID");
        }
    }

    public void unbind() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    public String query(String path) {
        return query(context, path);
    }

    public static String query(Context context, String path) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(URI + "/" + path), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Throwable e) {
            SdkLog.printError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getSystemProperty(String key) {
        try {
            return RootChecker.getSystemProperty(key);
        } catch (Throwable e) {
            return "";
        }
    }
}
