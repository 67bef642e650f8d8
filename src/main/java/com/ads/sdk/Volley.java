/*
 * Builds and starts RequestQueues backed by a DiskCache in the app's cache directory under
 * "volley". The HttpClient3 overload picks or wraps a client into a NetworkStack and then
 * delegates to the overload that creates and starts the queue.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        // The cast to HttpClient3 selects the overload that chooses a default client.
        return newRequestQueue(context, (HttpClient3) null);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Holding the application context keeps the lazily created cache directory from retaining
        // a shorter-lived Context.
        final Context appContext = context.getApplicationContext();
        DiskCache.CacheDirProvider provider = new DiskCache.CacheDirProvider() {

            public File cacheDir = null;


            @Override
            public File getDirectory() {
                // The directory is resolved on the first getDirectory call and then reused.
                if (cacheDir == null) {
                    cacheDir = new File(appContext.getCacheDir(), "volley");
                }
                return cacheDir;
            }
        };

        RequestQueue queue = new RequestQueue(new DiskCache(provider), stack);
        // The queue is started before it is returned, so callers can add requests right away.
        queue.start();

        return queue;
    }

    public static RequestQueue newRequestQueue(Context context, HttpClient3 stack) {
        NetworkStack network;
        if (stack == null) {
            // API level 9 and above uses HurlStack. Older levels use HttpClientStack with a
            // package-based user agent.
            if (Build.VERSION.SDK_INT >= 9) {
                network = new NetworkStack(new HurlStack());
            } else {
                String userAgent = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    // For example, package com.example with versionCode 12 gives "com.example/12".
                    // If the lookup fails, the value stays "volley/0".
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                network = new NetworkStack(new HttpClientStack(AndroidHttpClient.newInstance(userAgent)));
            }
        } else {
            network = new NetworkStack(stack);
        }

        // Hands the wrapped network to the matching newRequestQueue overload, which creates and
        // starts the queue.
        return newRequestQueue(context, network);
    }
}
