/*
 * Holds one network response: status code, body bytes, headers and a flag for caching. Headers are
 * kept both as a name-to-value map and as a list. Every other constructor ends in the six-argument
 * one, deriving the missing form through toHeaderList or toHeaderMap.
 */
package com.ads.sdk;

import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignInfo {
    public final int statusCode;

    public final byte[] data;

    @Nullable public final Map<String, String> headers;

    /**
     * <p>{@code null} if no headers were given.
     */
    @Nullable public final List<Header2> headerList;

    public final boolean shouldCache;

    public SignInfo(
            int statusCode,
            byte[] data,
            @Nullable Map<String, String> headers,
            @Nullable List<Header2> headerList,
            boolean shouldCache,
            long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        // The list is wrapped in a read-only view, so it cannot be changed through this field,
        // while the headers map is stored as given.
        this.headerList =
                headerList == null ? null : Collections.unmodifiableList(headerList);
        this.shouldCache = shouldCache;
    }


    @Deprecated
    public SignInfo(
            int statusCode,
            byte[] data,
            @Nullable Map<String, String> headers,
            boolean shouldCache,
            long networkTimeMs) {
        this(statusCode, data, headers, toHeaderList(headers), shouldCache, networkTimeMs);
    }

    public SignInfo(
            int statusCode,
            byte[] data,
            boolean shouldCache,
            long networkTimeMs,
            @Nullable List<Header2> headers) {
        // The map is built from the list, so header names match case-insensitively and a repeated
        // name keeps its last value.
        this(statusCode, data, toHeaderMap(headers), headers, shouldCache, networkTimeMs);
    }

    /**
     * Creates a new instance with the given parameters and a 200 status code.
     */
    @Deprecated
    public SignInfo(byte[] data, @Nullable Map<String, String> headers) {
        // Goes through the map-based constructor, so the header list is built from the map and the
        // network time passed along is 0.
        this(HttpURLConnection.HTTP_OK, data, headers, /* shouldCache= */ false, 0);
    }

    /**
     * Returns the entries of the given headers map as a list.
     */
    @Nullable
    public static List<Header2> toHeaderList(@Nullable Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            // An empty map gives the shared immutable empty list rather than a new ArrayList.
            return Collections.emptyList();
        }
        List<Header2> headerList = new ArrayList<>(headers.size());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerList.add(new Header2(entry.getKey(), entry.getValue()));
        }
        return headerList;
    }

    /** Returns the entries of the given header list as a map. */
    @Nullable
    public static Map<String, String> toHeaderMap(@Nullable List<Header2> headerList) {
        if (headerList == null) {
            return null;
        }
        if (headerList.isEmpty()) {
            return Collections.emptyMap();
        }
        // Case-insensitive order merges names that differ only in case: putting "Content-Type"
        // then "content-type" leaves one entry spelled "Content-Type" holding the second value.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header2 header : headerList) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }
}
