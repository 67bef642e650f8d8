package com.ads.sdk;

import android.content.Context;

/**
 * A reader of the device's OAID on one kind of device (AdAdapterFactory picks it). getId may wait
 * for a service and must not run on the main thread; null when there is no id.
 */
public interface AdEngine {
    String getId(Context context);
}
