/*
 * Looks up an app-scoped identifier from an identity service, provided its package is installed.
 * bindAndFetch checks the package and binds the service through serviceConnection. It then blocks
 * for up to 3000 ms on bindLatch and tells the callback whether result is non-null. This class
 * never assigns result or counts the latch down itself, so both must happen through the connection
 * object built with this client or through getBindLatch. getIdentifier works only after a bind has
 * marked the client supported, and it caches the package name and signing-certificate digest
 * across calls.
 */
package com.ads.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class OpenIdServiceClient {

    public Context context;
    /**
     * Service proxy read by bindAndFetch and getIdentifier; it stays null until code outside these
     * methods stores it.
     */
    public OpenIdService result = null;
    public IdSupplierCallback callback;
    public String packageName = null;
    public String appSignature = null;

    /**
     * Single-use latch with a count of one; once it is counted down, every later await returns at
     * once.
     */
    public CountDownLatch bindLatch = new CountDownLatch(1);
    public ServiceConnection serviceConnection = new BoundServiceConnection(this);
    /**
     * Set only by bindAndFetch. While it is false, getIdentifier returns an empty string without
     * touching the service.
     */
    public boolean supported = false;

    public static CountDownLatch getBindLatch(OpenIdServiceClient client) {
        return client.bindLatch;
    }

    public final boolean isSupported() {
        return supported;
    }

    /**
     * Returns true when the package exists with a positive version code. A missing package is
     * logged and reads as false.
     */
    public static boolean isOpenIdServiceInstalled(Context context) {
        PackageManager pm;
        boolean isInstalled = false;
        try {
            pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.heytap.openid", 0);
            // getLongVersionCode exists only from Android P, so older releases read the int
            // versionCode field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isInstalled = info != null && info.getLongVersionCode() >= 1L;
            } else {
                isInstalled = info != null && info.versionCode > 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.printError(e);
        }

        return isInstalled;
    }

    /**
     * Returns the service's id for aid, or an empty string in these cases: the client is
     * unsupported, any input is empty, the service answers empty, or any step throws.
     */
    public final String getIdentifier(Context context, String aid) {
        String id = "";
        try {
            if (!supported) {
                return "";
            }

            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }

            // A null digest is stored as is, so the next call tries to compute it again.
            if (TextUtils.isEmpty(appSignature)) {
                String signature = null;
                Signature[] signArr = null;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    signArr = packageInfo.signatures;
                } catch (Throwable ignore) {
                    SdkLog.printError(ignore);
                }
                if (signArr != null && signArr.length > 0) {
                    // Only the first signing certificate is hashed.
                    byte[] cert = signArr[0].toByteArray();
                    try {
                        MessageDigest messageDigest;
                        messageDigest = MessageDigest.getInstance("SHA1");
                        if (messageDigest != null) {
                            byte[] publicKey = messageDigest.digest(cert);
                            StringBuilder hexString = new StringBuilder();
                            for (byte aPublicKey : publicKey) {
                                // OR-ing in 0x100 forces three hex digits, so the two that are
                                // kept include any leading zero. Byte 0x0A gives 10a and then 0a;
                                // byte -1 gives 1ff and then ff.
                                String appendString = Integer.toHexString(0xFF & aPublicKey | 0x100)
                                        .substring(1, 3);
                                hexString.append(appendString);
                            }
                            signature = hexString.toString();
                        }
                    } catch (Throwable ignore) {
                        SdkLog.printError(ignore);
                    }
                }
                appSignature = signature;
            }
            if (TextUtils.isEmpty(appSignature) || TextUtils.isEmpty(aid)
                    || TextUtils.isEmpty(packageName)) {
                return "";
            }

            // A null proxy here throws, and the outer catch turns that into an empty string.
            id = result.getId(packageName, appSignature, aid);
            return TextUtils.isEmpty(id) ? "" : id;
        } catch (Throwable ignore) {
            SdkLog.printError(ignore);
        }
        return id;
    }

    /**
     * Unbinds the same connection object that bindAndFetch used; a null context does nothing.
     */
    public final void unbind(Context context) {
        if (this.serviceConnection != null && null != context) {
            context.unbindService(this.serviceConnection);
        }
    }

    /**
     * Blocks the calling thread for up to three seconds while the connection is pending. Every
     * path, including failures and thrown errors, ends in exactly one notifyResult call.
     */
    public final void bindAndFetch(Context context, IdSupplierCallback callback) {
        try {
            this.callback = callback;
            this.context = context;

            this.supported = isOpenIdServiceInstalled(context);

            if (!supported) {
                notifyResult(false);
                return;
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
            boolean bindingResult = context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            if (!bindingResult) {
                notifyResult(false);
                return;
            }
            // The return value of await is ignored, so a timeout and a countdown are told apart
            // only by whether result was set.
            bindLatch.await(3000, TimeUnit.MILLISECONDS);

            if (result == null) {
                notifyResult(false);
            } else {
                notifyResult(true);
            }
        } catch (Throwable ignore) {
            SdkLog.printError(ignore);
            notifyResult(false);
        }
    }

    /**
     * true hands the stored service proxy to callback.register, and false calls unregister.
     * Callback errors are logged, not rethrown.
     */
    public final void notifyResult(boolean result) {
        try {
            if (result) {
                callback.register(this.result);
            } else {
                callback.unregister();
            }
        } catch (Throwable ignore) {
            SdkLog.printError(ignore);
        }
    }
}
