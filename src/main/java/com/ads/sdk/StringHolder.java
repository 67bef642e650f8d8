/*
 * Mutable wrapper around one String, readable through the public field or getValue.
 */
package com.ads.sdk;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
