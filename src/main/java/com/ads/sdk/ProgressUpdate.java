package com.ads.sdk;

/**
 * A step of a task's progress, told to AdCallback2.onProgress.
 */
public class ProgressUpdate {
}
