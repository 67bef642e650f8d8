/*
 * Collects query parameters, each key holding a list of values, and appends them URL-encoded to a
 * base URL. buildUrl, which toString also uses, joins the parameters through buildQuery. It then
 * picks '?' or '&' depending on whether the base already contains a '?'. With no parameters the
 * base is returned unchanged.
 */
package com.ads.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlBuilder {

    public String baseUrl;
    /**
     * LinkedHashMap keeps keys in first-added order, and repeated adds to one key append values,
     * so that key appears once per value in the query.
     */
    public final Map<String, List<String>> params = new LinkedHashMap<>();

    public UrlBuilder(String url) {
        this.baseUrl = url;
    }

    public void addIntParam(String key, int value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        this.params.put(key, values);
    }

    public void addDoubleParam(String key, double value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        this.params.put(key, values);
    }

    public void addStringParam(String key, String value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        // String.valueOf turns a null value into the text "null", so this method never stores a
        // null.
        values.add(String.valueOf(value));
        this.params.put(key, values);
    }

    public String buildUrl() {
        if (params.isEmpty()) {
            return baseUrl;
        }

        String urlEncoded = buildQuery(this.params, "UTF-8");
        // With a null or empty base, only the encoded query is returned, with no leading '?'.
        if (this.baseUrl == null || this.baseUrl.length() == 0) {
            return urlEncoded;
        }

        // Example: base "a?x=1" with p=2 gives "a?x=1&p=2", while base "a" gives "a?p=2".
        if (baseUrl.indexOf('?') >= 0) {
            urlEncoded = baseUrl + "&" + urlEncoded;
        } else {
            urlEncoded = baseUrl + "?" + urlEncoded;
        }

        return urlEncoded;
    }

    public final String urlEncode(String s, String charset) {
        try {
            return URLEncoder.encode(
                    s,
                    charset != null ? charset : "ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public String buildQuery(
            Map<String, List<String>> parameters,
            String charset) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, List<String>> parameter : parameters.entrySet()) {
            String encodedName = urlEncode(parameter.getKey(), charset);
            List<String> values = parameter.getValue();
            // A key with no values is left out entirely.
            if (values == null || values.size() <= 0) {
                continue;
            }

            for (String value : values) {
                String encodedValue = value != null ? urlEncode(value, charset) : "";
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(encodedName);
                // An empty value writes the bare key, so key k with value "" gives "k", not "k=".
                if (encodedValue.length() > 0) {
                    result.append("=");
                    result.append(encodedValue);
                }

            }

        }
        return result.toString();
    }

    @Override
    public String toString() {
        return buildUrl();
    }
}
