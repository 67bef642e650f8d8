/*
 * Abstract coroutine-context element registered under the ContinuationInterceptor key. It wraps
 * each continuation in a DispatchedContinuation bound to itself, and subclasses supply how
 * runnables are dispatched. The companion Key makes a lookup by this key return the interceptor
 * only when it is a ContinuationDispatcher. get and minusKey use the ContinuationInterceptor
 * defaults.
 */
package com.ads.sdk

import kotlin.ExperimentalStdlibApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

public abstract class ContinuationDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, ContinuationDispatcher>(
        ContinuationInterceptor,
        {
            /**
             * The safe cast yields null for interceptors of other types, so such lookups give null
             * rather than throw.
             */
            it as? ContinuationDispatcher
        }
    )

    public abstract fun dispatch(coroutinecontext: Continuation, runnable: Runnable)

    final override fun <T> interceptContinuation(continuation: Frame<T>): Frame<T> {
        return DispatchedContinuation(this, continuation)
    }

    @InternalCoroutinesApi
    override fun releaseInterceptedContinuation(continuation: Frame<*>) {
        (continuation as DispatchedContinuation<*>).reusableCancellableContinuation?.detachChild()
    }

    public open fun isDispatchNeeded(coroutinecontext: Continuation): Boolean {
        return true
    }

    public override fun toString(): String {
        return ObjectInfo.className(this) + '@' + ObjectInfo.hexAddress(this)
    }

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super<ContinuationInterceptor>.get(key)
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): Continuation {
        return super<ContinuationInterceptor>.minusKey(key)
    }
}
