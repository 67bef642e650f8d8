package com.ads.sdk;

/**
 * The kind of junk an item of the junk clean stands for.
 */
public enum CleanType {
    MEMORYJUNK,
    OBSOLUTEAPK,
    RESIDUALJUNK,
    UNWANTFILE
}
