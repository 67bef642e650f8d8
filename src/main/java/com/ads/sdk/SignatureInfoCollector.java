/*
 * Adds the hex-encoded MD5 of the app's first signing certificate to a JSON object under sig_hash.
 * When the lookup fails or no signature is present, the key is simply left out, and parseJson
 * returns true either way.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureInfoCollector extends JsonRecord {
    public final Context context;
    public SignatureInfoCollector(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean parseJson(JSONObject json) throws JSONException {
        final PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and leaves info null, so the method goes on without a
            // hash.
            DebugLogger.logException("U SHALL NOT PASS!", e);
        }
        String hash = null;
        if (info != null) {
            final Signature[] signatures = info.signatures;
            // Only the first signature is hashed; a null or empty array leaves hash null.
            if (signatures != null && signatures.length > 0) {
                final Signature signature = signatures[0];
                if (signature != null) {
                    hash = HashUtils.bytesToHex(HashUtils2.md5(signature.toByteArray()));
                }
            }
        }
        if (hash != null) {
            json.put("sig_hash", hash);
        }
        return true;
    }
}
