/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.ads.sdk;

public interface Marker2 {
}
