/*
 * Wrapper type that passes an HTTP response on to BaseWrapper without adding behaviour.
 */
package com.ads.sdk;

public class SdkWrapper extends BaseWrapper {
    public SdkWrapper(HttpResponse4 httpResponse) {
        super(httpResponse);
    }
}
