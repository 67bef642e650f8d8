/*
 * Two ways of getting an OAID. A system provider class is loaded and instantiated once in the
 * static block, then called by method name through reflection. Initializer is a singleton whose
 * init starts InitTask on a new thread only once per process. On Android 10 and later, init also
 * creates a latch that awaitOaid blocks on for up to two seconds until releaseLatch counts it
 * down. onResult forwards results to the callback set with setOaidCallBack.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OaidHelper {
    /**
     * Both stay null when loading or instantiating the provider fails. isSupported and
     * callIdProvider rely on that.
     */
    public static Class<?> idProviderClass;
    public static Object idProviderInstance;

    public static boolean isSupported() {
        return idProviderClass != null && idProviderInstance != null;
    }

    public static String getOaid(Context context) {
        return callIdProvider(context, "getOAID");
    }

    /**
     * The OAID for the request header ("id"), as the start's lookup or the system provider gives
     * it; null when there is none.
     */
    public static Map<String, String> getOaidMap(Context context) {
        // The value already held by OaidManager wins, and the provider is asked only when it is
        // empty. The result is a one-entry map or null.
        String id = OaidManager.oaid;
        if (TextUtils.isEmpty(id)) {
            id = getOaid(context);
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    /**
     * Looks up a public method with the given name that takes a Context, then calls it on the
     * shared instance. Returns null when there is no instance, the action is empty, the result is
     * null or any error occurs, including a non-String result failing the cast.
     */
    public static String callIdProvider(Context context, String action) {
        if (idProviderInstance != null && !TextUtils.isEmpty(action)) {
            try {
                Method checkSupportM = idProviderClass.getMethod(action, new Class[]{Context.class});
                Object result = checkSupportM.invoke(idProviderInstance, new Object[]{context});
                if (result != null) {
                    return (String) result;
                }
            } catch (Throwable e) {
                SdkLog.printError(e);
            }
        }

        return null;
    }

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
        } catch (Throwable e) {
            SdkLog.printError(e);
        }

    }

    public static final class Initializer implements OaidCallback
    {
        /**
         * Process-wide flag that init sets once and nothing here resets. Later init calls only
         * log, even if the first attempt failed.
         */
        public static AtomicBoolean INITIALIZED = new AtomicBoolean(false);


        public ViewController oaidInfo = null;
        /**
         * Created only on Android 10 and later; while null, releaseLatch and awaitOaid do nothing.
         */
        public CountDownLatch latch = null;
        public OaidCallback oaidCallBack;

        public Initializer(){
        }

        public Initializer(byte ignored){
            this();
        }

        public static final Initializer getInstance() {
            return OaidHelperHolder.getInstance();
        }

        public static ViewController setOaidInfo(Initializer helper, ViewController info) {
            helper.oaidInfo = info;
            return info;
        }

        public static OaidCallback setOaidCallBack(Initializer helper, OaidCallback callback) {
            helper.oaidCallBack = callback;
            return callback;
        }

        /**
         * Lowercased manufacturer name, or "" when it is not set.
         */
        public static String getManuFacturer(Initializer helper) {
            if(!TextUtils.isEmpty(android.os.Build.MANUFACTURER)){
                return android.os.Build.MANUFACTURER.toLowerCase();
            }

            return "";
        }



        /**
         * Counts the latch down once, letting a waiting awaitOaid return before its timeout.
         */
        public final void releaseLatch(){
            if (latch != null){
                latch.countDown();
            }

        }

        public final void init(final Context context, OaidCallback callback) {
            try {
                if (INITIALIZED.compareAndSet(false, true)) {

                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
                    {
                        // The latch exists before the thread starts, so an awaitOaid call made
                        // right after init already sees it.
                        latch = new CountDownLatch(1);
                    }

                    // The callback goes to InitTask; it is not stored in oaidCallBack.
                    Runnable runnable = new InitTask(this, callback, context);

                    new Thread(runnable).start();
                } else {
                    SdkLog.logDebug("OaHelper has been initialized,return");
                }
            }catch (Throwable e){
                SdkLog.printError(e);
                // Failure is reported through onResult, which calls oaidCallBack, not the callback
                // argument.
                onResult(false,null);
            }
        }

        public static ViewController getOaidInfo(Initializer helper) {
            return helper.oaidInfo;
        }

        @Override
        public final void onResult(boolean isSupported, ViewController dataItem) {
            try {
                if (oaidCallBack != null) {
                    oaidCallBack.onResult(isSupported, dataItem);
                }
            } catch (Throwable e){
                SdkLog.printError(e);
            }

        }

        // Waits at most two seconds; the latch only exists on Android 10 and later.
        public final void awaitOaid(){

            try
            {

                // Waits only while the latch exists and has not been released. It returns after
                // two seconds even if no result arrived.
                if (latch != null && latch.getCount()>0){
                    SdkLog.logDebug("awaitCdOaid");
                    latch.await(2000, TimeUnit.MILLISECONDS);

                }
            }catch (InterruptedException ex){
                SdkLog.printError(ex);
            }
        }




    }
}
