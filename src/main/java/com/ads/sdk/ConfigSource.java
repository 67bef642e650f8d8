package com.ads.sdk;

/**
 * Where a ConfigManager2 gets its config: the url and fetcher that download it, the parser that
 * reads it, the key and version it is cached under, how often it is refreshed, and a log.
 */
public interface ConfigSource<T extends ByteSerializable> extends AdCallbacks.Listener<T> {

    interface Fetcher {
        /**
         * The bytes at the url, or null when the download fails.
         */
        byte[] fetch(String url);
    }

    interface Logger {
        /**
         * code 0: config ready, 1: download failed, 2: parse failed.
         */
        void log(int code, String message);
    }

    String getKey();

    int getVersion();

    String getUrl();

    long getInterval();

    BytesParser<T> getParser();

    Fetcher getFetcher();

    Logger getLogger();
}
