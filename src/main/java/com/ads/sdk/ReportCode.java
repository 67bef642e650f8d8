/*
 * Mutable wrapper around one int code, set at construction.
 */
package com.ads.sdk;

public class ReportCode {
    public int value;

    public ReportCode(int value) {
        this.value = value;
    }

}
