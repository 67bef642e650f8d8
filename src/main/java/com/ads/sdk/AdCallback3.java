/*
 * A mutable draw event that carries one text value, built with create and chained setText calls.
 */
package com.ads.sdk;

public final class AdCallback3 extends DrawEvent {
    public String text;

    public static AdCallback3 create() {
        return new AdCallback3();
    }

    public AdCallback3 setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
