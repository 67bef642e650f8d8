package com.ads.sdk

/**
 * The coroutine copy's name for a suspended computation to resume: Kotlin's Continuation.
 */
typealias Frame<T> = kotlin.coroutines.Continuation<T>
