/*
 * Implements HttpRequester so that each call ends in a static ResponseDecoder request. get passes
 * 0 as the leading argument, and the post methods pass 1. postString builds a header map and then
 * goes through postWithHeaders. Only postForBytes returns the raw response body rather than a
 * string.
 */
package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpClientImpl implements HttpRequester {

    @Override
    public byte[] postForBytes(String url, byte[] data, Map<String, String> additionalHeaders) throws HttpException {
        // Header maps are cast to HashMap, so callers must pass a HashMap or null.
        return ResponseDecoder.requestRaw(1,url, (HashMap<String, String>) additionalHeaders, data,1).body;
    }

    @Override
    public String get(String url, Map<String, String> additionalHeaders) throws HttpException{
        return ResponseDecoder.requestString(0, url, (HashMap<String, String>) additionalHeaders,null);
    }

    @Override
    public String postString(String url, byte[] data, String mimeType) throws HttpException {
        Map<String,String> additionalHeaders = new HashMap<>();
        // A null or empty mimeType adds no Content-Type header, so the map stays empty.
        if(!TextUtils.isEmpty(mimeType)){
            additionalHeaders.put("Content-Type",mimeType);
        }
        return postWithHeaders(url,data,additionalHeaders);
    }

    @Override
    public String postWithHeaders(String url, byte[] data, Map<String, String> additionalHeaders) throws HttpException {
        return ResponseDecoder.requestString(1, url, (HashMap<String, String>) additionalHeaders,data);
    }

}
