/*
 * Marker interface that adds no members to `ShapeContent`.
 */
package com.ads.sdk;

public interface TypeAdapterMarker extends ShapeContent {
}
