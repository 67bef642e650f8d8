package com.ads.sdk;

/**
 * A message handed to the main thread by {@link MessageDispatcher}; the tree names no data on it.
 */
public class DispatchEvent {
}
