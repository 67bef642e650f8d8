/*
 * Marker interface adding nothing to BaseCipher's members.
 */
package com.ads.sdk;

public interface StringCipher extends BaseCipher {
}
