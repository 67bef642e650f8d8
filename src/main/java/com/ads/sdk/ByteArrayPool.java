/*
 * Pools byte arrays up to a combined length of sizeLimit, each array held in two lists: lruArrays
 * in insertion order for eviction, and sizeSortedArrays by ascending length for lookup. put adds
 * an array to both lists and evicts the oldest until the total fits. getBuffer removes the
 * smallest array at least len long, or else allocates one.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool {

    /**
     * Comparator which sorts byte[] by size (smallest first)
     */
    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] bArr, byte[] bArr2) {
            return bArr.length - bArr2.length;
        }
    };

    // The buffers currently in the pool, oldest first
    public final List<byte[]> lruArrays = new ArrayList<>();
    /**
     * Ascending by length, so getBuffer's first match is the smallest that fits; e.g. with 4, 8
     * and 16 pooled and len 6, it returns the 8.
     */
    public final List<byte[]> sizeSortedArrays = new ArrayList<>(64);
    public final int sizeLimit;

    public int currentSize = 0;

    public ByteArrayPool(int poolSize) {
        this.sizeLimit = poolSize;
    }

    // 修剪到大小上限以内
    public final synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            byte[] removed = lruArrays.remove(0);
            // 缓存总大小超过上限时，移除最早加入的缓存
            sizeSortedArrays.remove(removed);
            currentSize -= removed.length;
        }
    }

    public synchronized void put(byte[] buffer) {
        if (buffer == null || buffer.length > sizeLimit) {
            return;
        }
        lruArrays.add(buffer);
        int pos = Collections.binarySearch(sizeSortedArrays, buffer, SIZE_COMPARATOR);
        if (pos < 0) {
            // A miss returns -(insertion point) - 1, so -3 becomes index 2.
            pos = -pos - 1;
        }
        // 将缓存放置到指定位置，然后遍历移除不需要的缓冲区
        sizeSortedArrays.add(pos, buffer);
        currentSize += buffer.length;
        trimToSize();
    }

    // 通过缓存池获取指定大小的byte数组
    public synchronized byte[] getBuffer(int len) {
        int i = 0;
        while (i < sizeSortedArrays.size()) {
            byte[] buf = sizeSortedArrays.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                sizeSortedArrays.remove(i);
                lruArrays.remove(buf);
                return buf;
            }
            i++;
        }
        // A newly allocated array joins the pool only when it is later passed to put.
        return new byte[len];
    }
}
