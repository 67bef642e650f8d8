package com.ads.sdk

/**
 * Contract only; no order between next and reset is enforced here.
 */
internal interface Scheduler3 {
    fun next(): Int

    fun reset()
}
