package com.ads.sdk

import kotlin.SinceKotlin

/**
 * No-op hook invoked with a coroutine frame.
 */
@SinceKotlin("1.3")
@Suppress("UNUSED_PARAMETER")
internal fun requireFrame(frame: Frame<*>) {}

/**
 * No-op hook invoked with a coroutine frame.
 */
@SinceKotlin("1.3")
@Suppress("UNUSED_PARAMETER")
internal fun ensureFrame(frame: Frame<*>) {}
