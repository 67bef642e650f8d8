/*
 * Pairs an error code with a message as a value object whose equality and hash depend on both
 * fields.
 */
package com.ads.sdk;

public class ErrorInfo {

    public int code = 0;
    public String message = "";

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ErrorInfo.class != o.getClass()) return false;

        ErrorInfo error = (ErrorInfo) o;

        if (code != error.code) return false;
        // A null message equals only another null message, which matches hashCode mapping null to
        // 0.
        return message != null ? message.equals(error.message) : error.message == null;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
