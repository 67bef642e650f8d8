/*
 * Holds a labelled error with a numeric code and a level, read through getters; REFUSED_STREAM is
 * a predefined instance.
 */
package com.ads.sdk;

public class ErrorCode {
    /** HTTP/2 error 7: the peer refused the stream before processing it. */
    public static final ErrorCode REFUSED_STREAM = new ErrorCode("REFUSED_STREAM", 7, 0);

    public String label;
    public Integer code;
    public Integer level;

    /**
     * The boxed Integer parameters accept null, and the getters then return null.
     */
    public ErrorCode(String label, Integer code, Integer level) {
        this.label = label;
        this.code = code;
        this.level = level;
    }

    public Integer getCode() {
        return code;
    }


    public Integer getLevel() {
        return level;
    }


    public String getLabel() {
        return label;
    }

}
