package com.ads.sdk

/**
 * The context element that wraps continuations, as the coroutine copy names it: Kotlin's own.
 */
typealias ContinuationInterceptor = kotlin.coroutines.ContinuationInterceptor
