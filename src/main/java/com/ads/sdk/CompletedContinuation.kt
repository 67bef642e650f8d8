package com.ads.sdk

/**
 * Marks a continuation whose intercepted form was released; it may not be resumed.
 */
internal object CompletedContinuation : Frame<Any?> {
    override val context: Continuation
        get() = error("This continuation is already complete")

    override fun resumeWith(result: kotlin.Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
