package com.ads.sdk

/**
 * Contract only; no order between next and reset is enforced here.
 */
interface Scheduler3 {
    fun next(): Int

    fun reset()

    /** Called when a task of this scheduler has run. */
    fun afterTask()
}
