/*
 * Reads an OAID from a content provider at a fixed identity URI by invoking its "getOAID" method
 * and reading the returned Bundle. A "code" of 0 yields an IdResult holding the "id" string. Any
 * other code, a missing provider, a null Bundle or any exception yields null. A non-empty
 * "message" is sent to ErrorLogger. isSupported gates use on the SDK level alone.
 */
package com.ads.sdk;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public final class OaidProvider2 implements IdProvider {

    @Override
    public IdResult getOaid(Context context) {
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        Bundle bundle;
        try {
            // Above API 17 a ContentProviderClient is acquired explicitly. Older versions call
            // through the ContentResolver directly.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1){
                ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(uri);
                if(providerClient == null) {
                    return null;
                }
                bundle = providerClient.call("getOAID", null, null);
                // ContentProviderClient.close() exists only from API 24, so older releases use
                // release() instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    providerClient.close();
                }else {
                    providerClient.release();
                }
            } else {
                bundle = context.getContentResolver().call(uri, "getOAID", null, null);
            }
            if (bundle == null) {
                return null;
            }
            // A missing "code" key defaults to -1, which takes the failure branch.
            int oaidState = bundle.getInt("code", -1);
            if( oaidState == 0) {
                IdResult result = new IdResult();
                result.oaid = bundle.getString("id");
                return result;
            } else {
                String msg = bundle.getString("message");
                if(!TextUtils.isEmpty(msg)) {
                    ErrorLogger.report(msg);
                }
                return null;
            }
        } catch (Exception e) {
            // Exceptions are only printed, and execution falls through to the final return null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isSupported(Context context) {
        // Only SDK levels above API 28 (Android 9) count as supported.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }
}
