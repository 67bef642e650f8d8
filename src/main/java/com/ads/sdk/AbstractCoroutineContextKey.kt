package com.ads.sdk

/**
 * A key that also finds elements of a subtype: Kotlin's own.
 */
@OptIn(ExperimentalStdlibApi::class)
typealias AbstractCoroutineContextKey<B, E> = kotlin.coroutines.AbstractCoroutineContextKey<B, E>
