/*
 * A request description that execute sends through the settings object held by ListenerRegistry.
 * The method field picks GET or one of three POST forms.
 */
package com.ads.sdk;

import android.support.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class HttpRequest implements Sink {

    public String url;
    public Map<String, String> headers;
    public String method;
    public byte[] body;
    public File file;
    public boolean multipart = false;
    public Map<String, String> formParams;

    @Nullable
    @Override
    public final Object execute() {
        // method must be non-null and exactly lowercase "get" or "post"; a null string makes the
        // switch throw.
        switch (method) {
            case "get": {
                return ListenerRegistry.getInstance().getSettings().get(url, headers);
            }
            case "post": {
                // A non-empty body is sent as multipart or raw bytes; with a null or empty body
                // the file field is posted instead.
                if (body != null && body.length > 0) {
                    if (multipart) {
                        return ListenerRegistry.getInstance().getSettings().postMultipart(url, headers, body);
                    } else {
                        return ListenerRegistry.getInstance().getSettings().postBody(url, headers, body);
                    }
                } else {
                    return ListenerRegistry.getInstance().getSettings().postFile(url, headers, file);
                }
            }
            default: {
                // Any other method is logged and yields null, not an exception.
                AdLog.error("efs.util.http", "request not support method '" + method + "'", null);
                return null;
            }
        }
    }
}
