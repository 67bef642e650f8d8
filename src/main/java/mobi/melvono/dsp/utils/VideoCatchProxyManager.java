/*
 * Keeps one process-wide VideoCacheProxy. getProxy returns null until init succeeds, and a failed
 * build leaves it null so a later init retries.
 */
package mobi.melvono.dsp.utils;

import android.app.Application;

import com.ads.sdk.CacheConfig;
import com.ads.sdk.VideoCacheProxy;

public class VideoCatchProxyManager {

    public static volatile VideoCacheProxy proxy;

    public static boolean alreadyInit() {
        return proxy != null;
    }

    public static void init(Application context) {

        if (proxy == null) {

            synchronized (VideoCatchProxyManager.class) {
                // The check is repeated under the lock so that two threads which both saw null
                // build only one proxy.
                if (proxy == null) {

                    try {
                        VideoCacheProxy.Builder builder = new VideoCacheProxy.Builder(context);
                        // 50 * 1024 * 1024 is 52,428,800 bytes.
                        builder.setConfig(new CacheConfig(20, 50 * 1024 * 1024));
                        proxy = builder.build();

                    } catch (Exception e) {
                        proxy = null;
                    }

                }
            }
        }
    }


    public static VideoCacheProxy getProxy() {
        if (!alreadyInit()) {
            return null;
        }
        return proxy;
    }
}
