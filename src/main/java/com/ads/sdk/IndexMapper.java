package com.ads.sdk;

/**
 * 索引映射
 * @param <T> The item type.
 */
public interface IndexMapper<T> extends ItemSource<T> {
    /**
     * Maps an outer position to an index in the underlying ItemSource.
     */
    int mapIndex(int index);
}
