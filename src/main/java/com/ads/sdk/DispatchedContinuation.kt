package com.ads.sdk

/**
 * A continuation that resumes through its dispatcher: when the dispatcher asks for it, the resume
 * runs as a task the dispatcher is given.
 */
class DispatchedContinuation<T>(
    @JvmField val dispatcher: ContinuationDispatcher,
    @JvmField val continuation: Frame<T>
) : Frame<T> {

    /** A cancellable continuation kept for reuse; this copy keeps none. */
    @JvmField
    var reusableCancellableContinuation: ReusableContinuation? = null

    override val context: Continuation
        get() = continuation.context

    override fun resumeWith(result: kotlin.Result<T>) {
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    override fun toString(): String = "DispatchedContinuation[$dispatcher, $continuation]"

    /** A continuation that stays attached to its job between resumes until detached. */
    interface ReusableContinuation {
        fun detachChild()
    }
}
