/*
 * Three constants whose ordinals follow the order SOURCE, BINARY, RUNTIME.
 */
package com.ads.sdk

public enum class RetentionLevel {
    SOURCE,
    BINARY,
    RUNTIME,
}
