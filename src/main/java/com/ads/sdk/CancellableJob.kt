package com.ads.sdk

import java.util.concurrent.CancellationException

/**
 * A job that calls its attached handlers once, when it is cancelled; a handler attached later is
 * called at once.
 */
open class CancellableJob : Continuation2, ParentJob, SessionSource {
    @Volatile
    private var cancelCause: CancellationException? = null

    override val session: Session = Session()

    override val isActive: Boolean
        get() = cancelCause == null

    override fun attachChild(child: ChildJob<*>) {
        val cause = synchronized(this) {
            cancelCause ?: run {
                session.handlers.add(child)
                return
            }
        }
        child.invoke(cause)
    }

    override fun cancel(cause: CancellationException?) {
        val handlers = synchronized(this) {
            if (cancelCause != null) return
            cancelCause = cause ?: CancellationException("Job was cancelled")
            ArrayList(session.handlers).also { session.handlers.clear() }
        }
        for (handler in handlers) {
            handler.invoke(cancelCause)
        }
    }

    override fun toString(): String = "CancellableJob@${getHashHex()}{${if (isActive) "Active" else "Cancelled"}}"
}
