/*
 * Exception carrying an integer code, or, when built from an HttpResponse4, that response with the
 * code left at 0.
 */
package com.ads.sdk;

public class AdException extends Exception {

    public final HttpResponse4 data;
    public int code;

    public void setRetryDelay(long j) {
    }

    public AdException(String str, int i) {
        super(str);
        this.data = null;
        this.code = i;
    }

    public AdException(Throwable th, int i) {
        super(th);
        this.data = null;
        this.code = i;
    }

    public AdException(int i) {
        this.data = null;
        this.code = i;
    }

    public AdException(HttpResponse4 httpResponse4) {
        this.data = httpResponse4;
    }

    public int getCode() {
        return this.code;
    }
}
