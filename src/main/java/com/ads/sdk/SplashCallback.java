/*
 * Adds no members to ItemBase; it only gives implementers a distinct type.
 */
package com.ads.sdk;

public interface SplashCallback extends ItemBase{
}
