package com.ads.sdk

/**
 * An operation in progress, numbered in the order operations began.
 */
internal interface SequencedOp<T> {
    fun sequence(): Long
}
