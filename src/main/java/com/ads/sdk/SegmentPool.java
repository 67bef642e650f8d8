package com.ads.sdk;

/**
 * Unused segments kept for reuse, up to 64 KiB of them, so buffers need not allocate a new array
 * for each 8 KiB segment.
 */
public final class SegmentPool {
    public static final long MAX_SIZE = 64 * 1024;

    public static Segment next;
    public static long byteCount;

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                result.next = null;
                byteCount -= 8192;
                return result;
            }
        }
        return new Segment();
    }

    /** A shared segment, or one still linked, is not kept. */
    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return;
        synchronized (SegmentPool.class) {
            if (byteCount + 8192 > MAX_SIZE) return;
            byteCount += 8192;
            segment.next = next;
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
