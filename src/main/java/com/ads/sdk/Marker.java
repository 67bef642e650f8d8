package com.ads.sdk;

/**
 * The type that SourceBase extends. No file in the tree calls a member of it, so, like Marker2 and
 * Marker3, it declares none.
 */
public interface Marker {
}
