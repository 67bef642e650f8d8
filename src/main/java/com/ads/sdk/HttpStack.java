package com.ads.sdk;

import java.io.IOException;
import java.util.Map;

/**
 * 发送网络请求的接口
 */
@Deprecated
public interface HttpStack {
    /**
     * Returns the raw response; network failures surface as IOException.
     */
    HttpResponse performRequest(Request4<?> request, Map<String, String> additionalHeaders)
            throws IOException, CredentialsRequiredException;
}
