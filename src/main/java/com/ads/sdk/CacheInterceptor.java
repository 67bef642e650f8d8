/*
 * Routes an ad request through the resource cache. A bypass flag hands the request straight on.
 * Requests of type "wa", or requests made while offline, go to the callback stored under the
 * request key. Every other request stops here.
 */
package com.ads.sdk;

public final class CacheInterceptor extends RequestInterceptor {

  @Override
  public final void intercept(AdRequest adRequest) {
    if (adRequest.config.bypassCache) {
      passThrough(adRequest);
      return;
    }

    ResourceCache resourceCache = ResourceCache.Holder.get();

    String type = adRequest.request.type;

    boolean networkRequest = "wa".equals(type) || NetworkState.get().offline;
    if (!networkRequest) {
      // report the disk limit only once
      if (!resourceCache.diskLimitReported) {
        DiskQuota diskQuota = DiskQuota.Factory.create();
        int limit = CacheSettings.get().cacheConfig.limit;
        if (diskQuota.reporter != null && ReportSettings.get().enabled) {
          diskQuota.reporter.report(diskQuota.buildEvent("disk_limit", limit));
        }
      }
      // Set outside the check, so later requests skip the report even when there is no reporter or
      // reporting is off.
      resourceCache.diskLimitReported = true;
      return;
    }

    // In mode 0 a request needs payload bytes; null or empty data ends it without a callback.
    if (adRequest.request.mode == 0) {
      if (adRequest.data == null || adRequest.data.length == 0) {
        return;
      }
    }

    FileScanCallback fileScanCallback = resourceCache.store.get(adRequest.request.key);
    if (fileScanCallback != null) {
      fileScanCallback.onFinish(adRequest);
    }
  }
}
