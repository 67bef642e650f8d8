/*
 * Carousel step that reschedules itself using the delay from the host's policy. A non-negative
 * delay sets the next run time and re-queues this task only while the host is visible, running and
 * not paused. When the host is on its last item, it also sends the refresh message timed for that
 * run. A negative delay stops the host. While visible, message -1 is sent for immediate handling
 * unless one is already pending.
 */
package com.ads.sdk;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class FrameTask extends CarouselController.ScheduledTask {
    public FrameTask(CarouselController carouselController) {
        super(carouselController);
    }

    @Override
    public void runTask() {
        long delay = this.host.policy.getDelay(this.host.policyKey);
        if (delay >= 0) {
            this.host.nextRunTime = SystemClock.uptimeMillis() + delay;
            if (this.host.isVisible() && this.host.running && !this.host.paused) {
                // Removing any queued copy first keeps at most one pending run of this task in the
                // executor.
                this.host.executor.remove(this);
                this.host.scheduledFuture = this.host.executor.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            if (!this.host.items.isEmpty() && this.host.getCurrentIndex() == this.host.policy.getItemCount() - 1) {
                this.host.handler.sendEmptyMessageAtTime(this.host.getRefreshMessage(), this.host.nextRunTime);
            }
        } else {
            // Long.MIN_VALUE marks that no further run is scheduled.
            this.host.nextRunTime = Long.MIN_VALUE;
            this.host.running = false;
        }
        if (this.host.isVisible() && !this.host.handler.hasMessages(-1)) {
            this.host.handler.sendEmptyMessageAtTime(-1, 0L);
        }
    }
}
