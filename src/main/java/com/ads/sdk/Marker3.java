/*
 * Empty marker interface declaring no methods.
 */
package com.ads.sdk;

public interface Marker3 {
}
