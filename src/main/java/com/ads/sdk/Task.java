package com.ads.sdk;

/**
 * A startup task: StartupTasks runs it once its dependencies are done.
 */
public interface Task extends Runnable {
}
