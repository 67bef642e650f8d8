/*
 * Single-method callback told of completion, with an isMainThread flag.
 */
package com.ads.sdk;

public interface CompletionCallback {
	void onComplete(boolean isMainThread);
}
