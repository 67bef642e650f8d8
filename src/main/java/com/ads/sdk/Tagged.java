/*
 * A marker interface with no members.
 */
package com.ads.sdk;

public interface Tagged {
}
