package com.ads.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads a response's caching headers (Cache-Control, Expires, Date, Last-Modified, ETag) into a
 * cache entry, and its charset from Content-Type.
 */
public final class CacheHeaders {
    public static final String DEFAULT_CHARSET = "ISO-8859-1";
    public static final String RFC1123_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

    /** The entry to cache the response under, or null when the response may not be cached. */
    public static NetworkConfig.ConfigEntry parseCacheHeaders(HttpResponse4 response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire;
        long finalExpire;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String headerValue = headers != null ? headers.get("Date") : null;
        if (headerValue != null) serverDate = parseDateAsEpoch(headerValue);

        headerValue = headers != null ? headers.get("Cache-Control") : null;
        if (headerValue != null) {
            hasCacheControl = true;
            for (String token : headerValue.split(",", 0)) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    maxAge = parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers != null ? headers.get("Expires") : null;
        if (headerValue != null) serverExpires = parseDateAsEpoch(headerValue);

        headerValue = headers != null ? headers.get("Last-Modified") : null;
        if (headerValue != null) lastModified = parseDateAsEpoch(headerValue);

        String serverEtag = headers != null ? headers.get("ETag") : null;

        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        } else {
            softExpire = 0;
            finalExpire = 0;
        }

        NetworkConfig.ConfigEntry entry = new NetworkConfig.ConfigEntry();
        entry.rawData = response.data;
        entry.etag = serverEtag;
        entry.softExpiry = softExpire;
        entry.expiry = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.configs = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Milliseconds of an RFC 1123 date, or 0 when it can't be read. */
    public static long parseDateAsEpoch(String dateStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(RFC1123_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatEpochAsRfc1123(long epoch) {
        SimpleDateFormat format = new SimpleDateFormat(RFC1123_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new java.util.Date(epoch));
    }

    /** The charset Content-Type names, or the given default. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers != null ? headers.get("Content-Type") : null;
        if (contentType != null) {
            String[] params = contentType.split(";", 0);
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /** The charset Content-Type names, or ISO-8859-1 as HTTP says. */
    public static String parseCharset(Map<String, String> headers) {
        return parseCharset(headers, DEFAULT_CHARSET);
    }
}
