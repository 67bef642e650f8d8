package com.ads.sdk

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of a suspended computation's steps: resuming runs [invokeSuspend], and a finished step
 * resumes the one that called it (its completion) in a loop, not by recursion.
 */
internal abstract class ContinuationImpl(val completion: Frame<Any?>?) : Frame<Any?> {

    protected abstract fun invokeSuspend(result: kotlin.Result<Any?>): Any?

    protected open fun releaseIntercepted() {
    }

    final override fun resumeWith(result: kotlin.Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion ?: error("Trying to resume a continuation without completion")
            val outcome: kotlin.Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                kotlin.Result.success(value)
            } catch (exception: Throwable) {
                kotlin.Result.failure(exception)
            }
            current.releaseIntercepted()
            if (completion is ContinuationImpl) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }
}
