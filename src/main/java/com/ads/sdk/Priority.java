package com.ads.sdk;

/**
 * Priority of a queued request; higher ones are taken from the queue first.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
