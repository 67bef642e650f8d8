/*
 * Serializable enum with two constants, FULL_CLEAR and FULL_REMOVE_FIRST.
 */
package com.ads.sdk;

import java.io.Serializable;

public enum ClearMode
        implements Serializable
{
    FULL_CLEAR,
    FULL_REMOVE_FIRST;

    private ClearMode() {}
}
