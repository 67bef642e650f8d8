package com.ads.sdk

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The handlers attached to a job, in the order they were attached.
 */
class Session {
    @JvmField
    val handlers = CopyOnWriteArrayList<ChildJob<*>>()
}
