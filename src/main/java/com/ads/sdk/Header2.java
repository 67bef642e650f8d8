/*
 * Immutable name/value pair compared by content. equals matches only objects of this exact class
 * with equal name and value, and hashCode combines them as name hash times 31 plus value hash.
 */
package com.ads.sdk;

import android.text.TextUtils;

public final class Header2 {
    public final String name;
    public final String value;
    public Header2(String  name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }
    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || Header2.class != obj.getClass())) {
            Header2 header = (Header2) obj;
            // TextUtils.equals treats two nulls as equal, so null fields can still compare equal.
            return !TextUtils.equals(this.name, header.name) || !TextUtils.equals(this.value, header.value) ? false : true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public  String toString() {
        return "Header[" + "name=" + this.name + ",value=" + this.value + "]";
    }
}
