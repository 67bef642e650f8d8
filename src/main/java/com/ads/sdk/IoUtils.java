package com.ads.sdk;

import java.io.Closeable;

/**
 * Utility methods for working with {@link java.io}.
 */
public final class IoUtils {
	/**
	 * Closes 'closeable', ignoring any exceptions. Does nothing if 'closeable' is null.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				// Catching Throwable also swallows runtime errors thrown by close().
				closeable.close();
			} catch (Throwable ignored) {
			}
		}
	}
}
