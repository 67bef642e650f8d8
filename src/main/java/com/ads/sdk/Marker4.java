package com.ads.sdk;

/**
 * What a Writable box is handed as its callback (the box that holds it). No file in the tree calls
 * a member of it, so, like Marker2 and Marker3, it declares none.
 */
public interface Marker4 {
}
