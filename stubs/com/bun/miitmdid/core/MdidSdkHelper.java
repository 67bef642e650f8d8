// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the device's OAID service is not here, so the
// stand-in answers with an id of its own, made once per install and kept in the app's preferences
// ("msa_oaid"). A device without OAID support is a test's own setting (supported = false): the
// listener is then told "not supported" with no supplier, as the SDK does on such a device.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    public static volatile boolean supported = true;

    /**
     * Answers the listener at once, on the calling thread; returns 0, or the error code of an
     * unsupported device or of a call made before JLibrary.InitEntry.
     */
    public static int InitSdk(Context cxt, boolean isGetOAID, IIdentifierListener listener) {
        Context context = JLibrary.context != null ? JLibrary.context : cxt;
        if (context == null) {
            return ErrorCode.INIT_HELPER_CALL_ERROR;
        }
        if (!supported) {
            if (listener != null) {
                listener.OnSupport(false, null);
            }
            return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
        }
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("oaid", oaid).commit();
        }
        if (listener != null) {
            listener.OnSupport(true, new Supplier(isGetOAID ? oaid : ""));
        }
        return 0;
    }

    static final class Supplier implements IdSupplier {
        final String oaid;

        Supplier(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }
    }
}
