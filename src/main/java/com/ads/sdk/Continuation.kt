package com.ads.sdk

/**
 * The coroutine copy's name for the context a coroutine runs in: Kotlin's CoroutineContext.
 */
typealias Continuation = kotlin.coroutines.CoroutineContext
