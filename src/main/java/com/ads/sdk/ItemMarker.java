/*
 * A marker interface that adds no members to ItemBase.
 */
package com.ads.sdk;

public interface ItemMarker extends ItemBase {
}
