package com.ads.sdk;

import okhttp3.HttpUrl;

/**
 * The URL of a request in the network copy: scheme, host, port, path and query, parsed by
 * OkHttp's HttpUrl.
 */
public final class PageKey {
    public final HttpUrl url;

    public PageKey(HttpUrl url) {
        this.url = url;
    }

    /** Returns null when the text is not an http or https URL. */
    public static PageKey parse(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new PageKey(parsed);
    }

    public String host() {
        return url.host();
    }

    public int port() {
        return url.port();
    }

    public boolean isHttps() {
        return url.isHttps();
    }

    /** The encoded path, "/" at least. */
    public String path() {
        return url.encodedPath();
    }

    /** The encoded query without '?', or null when the URL has none. */
    public String query() {
        return url.encodedQuery();
    }

    public PageKey resolve(String link) {
        HttpUrl resolved = url.resolve(link);
        return resolved == null ? null : new PageKey(resolved);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PageKey && ((PageKey) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
