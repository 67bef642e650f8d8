package com.ads.sdk

import java.util.concurrent.CancellationException

/**
 * A job of the coroutine copy: active until it is cancelled.
 */
interface Continuation2 {
    val isActive: Boolean

    fun cancel(cause: CancellationException?)
}
