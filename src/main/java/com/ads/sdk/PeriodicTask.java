/*
 * Base for a repeating job. getNextDelay calls performRequest once the subclass's next time is
 * due, and returns how long the caller should wait before calling again. After a failure it steps
 * through the backoff delays, and attemptCount persists between calls.
 */
package com.ads.sdk;

import android.content.Context;

import org.json.JSONException;

public abstract class PeriodicTask {
	public final Context context;
	public int attemptCount = 0;
	public boolean finished;

	public PeriodicTask(Context context) {
		this.context = context;
	}

	public abstract String getLogTag();

	public abstract boolean isEnabled();

	public abstract long getNextTime();

	public abstract boolean performRequest() throws JSONException;

	public abstract long[] getBackoffDelays();

	public final long getNextDelay() {
		// Wait a minute when the task is enabled but the network is unavailable
		boolean waitForNetwork = isEnabled() && !NetworkUtils.isNetworkAvailable(context);
		long delay;
		if (!waitForNetwork) {
			long nextTime = getNextTime();
			long now = System.currentTimeMillis();
			// Times less than a second away count as due, so the request runs now rather than
			// scheduling a tiny wait.
			if (nextTime > now + 1000) {
				delay = nextTime - now;
			} else {
				boolean succeeded = false;
				try {
					succeeded = performRequest();
				} catch (Exception e) {
					Logger.logException(e);
				}
				if (succeeded) {
					attemptCount = 0;
					// A success uses the freshly updated next time, so the delay is measured from
					// after the request finished.
					delay = getNextTime() - System.currentTimeMillis();
				} else {
					long[] delays = getBackoffDelays();
					// With delays {a, b, c}, the fourth failure in a row wraps back to a;
					// getBackoffDelays must return at least one entry, since modulo by zero
					// throws.
					int index = attemptCount++ % delays.length;
					delay = delays[index];
				}
				Logger.logDebug(getLogTag() + " worked:" + succeeded + " " + delay, null);
			}
		} else {
			delay = 1000 * 60;
		}
		return delay;
	}

	public boolean isFinished() {
		return finished;
	}

	public void markFinished() {
		this.finished = true;
	}
}
