/*
 * Immutable name/value header pair with value-based equality, a matching hash and a readable
 * toString.
 */
package com.ads.sdk;

import android.text.TextUtils;

public final class Header {
    /** Header name. */
    public final String name;

    /** Header value. */
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Header.class != obj.getClass()) {
            return false;
        }

        Header that = (Header) obj;
        // TextUtils.equals handles nulls, so two headers whose names are both null still compare
        // equal by name.
        return TextUtils.equals(this.name, that.name) && TextUtils.equals(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Combines the name hash and the value hash, so headers that are equal by name and value
        // hash alike.
        return this.name.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Header[name=" + this.name + ",value=" + this.value + "]";
    }
}
