package com.ads.sdk

/**
 * A job that takes handlers, to call them when it ends.
 */
interface ParentJob {
    fun attachChild(child: ChildJob<*>)
}
