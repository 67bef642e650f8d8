package com.ads.sdk;

import java.util.List;

/**
 * The result of one storage scan, delivered on the main thread: the scan type asked for, the
 * total size in bytes of what it found and the entries (one per file; may be null when nothing
 * was there to scan).
 */
public interface ScanCallback2 {
    void onScanResult(int type, long size, List<CacheEntry> entries);
}
