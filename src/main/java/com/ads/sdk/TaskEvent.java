package com.ads.sdk;

/**
 * An event passed to the startup tasks through InitTask2.onEvent.
 */
public class TaskEvent {
}
