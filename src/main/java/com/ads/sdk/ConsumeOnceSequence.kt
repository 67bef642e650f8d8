package com.ads.sdk

import java.util.concurrent.atomic.AtomicReference

/**
 * A [SequenceSource] that should not be used more than once,
 * but doesn't force the [Iterator] be consumed.
 */
class ConsumeOnceSequence<T>(sequence: SequenceSource<T>) : SequenceSource<T> {
    private val sequenceRef: AtomicReference<SequenceSource<T>?> = AtomicReference(sequence)

    /**
     * Atomic getAndSet(null) lets only the first call, across threads, get the iterator; later
     * calls throw IllegalStateException.
     */
    override fun iterator(): Iterator<T> =
        (sequenceRef.getAndSet(null) ?: error("This sequence can be consumed only once.")).iterator()
}
