package com.ads.sdk

/**
 * The collection copy's name for a lazily iterated sequence: Kotlin's Sequence.
 */
typealias SequenceSource<T> = Sequence<T>
