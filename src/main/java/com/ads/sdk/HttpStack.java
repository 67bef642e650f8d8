package com.ads.sdk;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * 发送网络请求的接口
 */
@Deprecated
public interface HttpStack {
    /**
     * Returns the raw Apache response; network failures surface as IOException.
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, CredentialsRequiredException;
}
