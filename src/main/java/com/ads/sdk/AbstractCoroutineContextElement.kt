package com.ads.sdk

/**
 * Base of context elements: Kotlin's own.
 */
typealias AbstractCoroutineContextElement = kotlin.coroutines.AbstractCoroutineContextElement
