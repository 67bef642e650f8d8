/*
 * Mutable holder for a primary and a secondary identifier string.
 */
package com.ads.sdk;

public class IdentifierInfo {
    public String primaryId;
    public String secondaryId;
}
