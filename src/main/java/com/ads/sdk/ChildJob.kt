/*
 * Base for child jobs: attach casts job to ParentJob, which throws ClassCastException if it is not
 * one, then registers itself; session is always null and isActive is always true.
 */
package com.ads.sdk

abstract class ChildJob<J : Continuation2>(@JvmField val job: J) :
    ThrowableHandler(),
    Resumable,
    SessionSource {

    override fun attach() {
        val modulesEvent = job as ParentJob
        modulesEvent.attachChild(this)
    }

    override fun toString(): String =
        "${this.getSimpleName()}@${this.getHashHex()}[job@${this.job.getHashHex()}]"

    override val session: Session?
        get() = null

    override val isActive: Boolean
        get() = true
}
