/*
 * Receives scroll movement as x and y deltas, plus click notifications.
 */
package com.ads.sdk;

public interface TouchListener {
	public void onScroll(float deltaX, float deltaY);
	public void onClick();
}
