package com.ads.sdk

import kotlin.SinceKotlin

/**
 * Continuation that holds its coroutine context and caches its intercepted continuation.
 */
@SinceKotlin("1.3")
internal abstract class ResumableContinuation(
    completion: Frame<Any?>?,
    private val contextField: Continuation?
) : ContinuationImpl(completion) {
    /**
     * Takes the completion's context; with a null completion, reading context throws.
     */
    constructor(completion: Frame<Any?>?) : this(completion, completion?.context)

    override val context: Continuation
        get() = contextField!!

    @Transient
    private var intercepted: Frame<Any?>? = null

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interception happened or the interceptor returned this
        // continuation itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Mark the intercepted continuation as released.
        this.intercepted = CompletedContinuation
    }

    /**
     * Returns the intercepted continuation, creating and caching it on first use.
     */
    public fun intercepted(): Frame<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }
}
