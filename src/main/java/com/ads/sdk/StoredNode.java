package com.ads.sdk;

/**
 * A cookie kept by the client's cookie store: its name and value.
 */
public final class StoredNode {
    public final String name;
    public final String value;

    public StoredNode(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
