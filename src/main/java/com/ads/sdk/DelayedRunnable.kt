/*
 * Wraps a Runnable as a ScheduledTask so that the scheduler's afterTask runs in a finally block,
 * after the runnable completes or throws. toString names the runnable, its submission time and its
 * scheduler.
 */
package com.ads.sdk

import kotlin.jvm.JvmField

class DelayedRunnable(@JvmField val runnable: Runnable, time: Long, scheduler: Scheduler3) :
    ScheduledTask(time, scheduler) {

    override fun run() {
        try {
            runnable.run()
        } finally {
            scheduler.afterTask()
        }
    }

    override fun toString(): String {
        return "Task[" + ObjectInfo.simpleName(runnable) + "@" + ObjectInfo.hexAddress(runnable) + ", " + submissionTime + ", " + scheduler + "]"
    }
}
