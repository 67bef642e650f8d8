/*
 * Subtype of ShapeContent that declares no members of its own.
 */
package com.ads.sdk;

public interface ShapeElement extends ShapeContent {
}
