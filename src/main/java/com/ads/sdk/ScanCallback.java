/*
 * Receives scan results, both as batches of file items and as a count, size and list of cache
 * entries.
 */
package com.ads.sdk;

import java.util.List;

public interface ScanCallback {
    void onReportBatch(List<FileItem> fileItems);

    void onReport(int count, long size, List<CacheEntry> outdataExts);
}
