/*
 * Declares HTTP GET and POST calls that return the response as a String or byte array, or throw
 * HttpException.
 */
package com.ads.sdk;

import java.util.Map;

/**
 * HTTP 请求接口
 */
public interface HttpRequester {

    String get(String url,Map<String,String> args) throws HttpException;

    String postString(String url,byte[] data,String postType) throws HttpException;
    
    String postWithHeaders(String url, byte[] data, Map<String, String> headers) throws HttpException;

    byte[] postForBytes(String url, byte[] data, Map<String, String> headers) throws HttpException;
}
